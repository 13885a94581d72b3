package com.xiaomi.mipush.sdk;

/**
 * Stand-in for Xiaomi MiPush's message bean (com.xiaomi.mipush.sdk, in no public registry): the
 * content string of a notification or pass-through message.
 */
public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
