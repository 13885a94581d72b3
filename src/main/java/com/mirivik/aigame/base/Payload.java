package com.mirivik.aigame.base;

/**
 * This is Payload base. It can be used to create some specific Payload.
 */
public class Payload {
    public static class TextPayload extends Payload{
        public TextPayload(String text){}

        public static TextPayload create(String text) {
            return new TextPayload(text);
        }
    }

    /**
     * Carries no data. create() is a factory that does the same as the constructor.
     */
    public static class EmptyPayload  extends Payload{
        public EmptyPayload( ){}

        public static EmptyPayload create() {
            return new EmptyPayload();
        }
    }
}
