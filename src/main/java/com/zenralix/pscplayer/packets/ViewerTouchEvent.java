/*
 * Collects a snapshot of touch contacts and keys and encodes it as a channel-3 packet. The
 * constructor only sizes the two arrays, so setContact and setKey must fill every slot before
 * toPacket, which reads each element in order. The payload is the contact count and the key count
 * as single bytes, then 8 bytes per contact (id, x, y and pressure as little-endian shorts) and 3
 * bytes per key (a code short plus a pressed byte).
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ViewerTouchEvent {
    public int contactCount;
    public int keyCount;

    public Contact[] contacts;
    public Key[] keys;

    public static class Contact {
        public short id;
        public short x;
        public short y;
        public short pressure;

        @Override
        public String toString() {
            return "Contact{" +
                    "id=" + id +
                    ", x=" + x +
                    ", y=" + y +
                    ", pressure=" + pressure +
                    '}';
        }
    }

    public static class Key {
        public short code;
        public boolean pressed;

        @Override
        public String toString() {
            return "Key{" +
                    "code=" + code +
                    ", pressed=" + pressed +
                    '}';
        }
    }

    public ViewerTouchEvent(int c, int k) {
        contactCount = c;
        keyCount = k;

        contacts = new Contact[c];
        keys = new Key[k];
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 3;
        // For example, 2 contacts and 1 key give 1 + 1 + 2×8 + 1×3 = 21 bytes.
        pkt.data = new byte[1+1+contactCount*8+keyCount*3];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        // Each count is sent in one byte, which keeps only its low eight bits.
        buff.put((byte)contactCount);
        buff.put((byte)keyCount);
        for (int i=0; i<contacts.length; i++) {
            buff.putShort(contacts[i].id);
            buff.putShort(contacts[i].x);
            buff.putShort(contacts[i].y);
            buff.putShort(contacts[i].pressure);
        }
        for (int i=0; i<keys.length; i++) {
            buff.putShort(keys[i].code);
            // Pressed is sent as 1 and released as 0.
            buff.put((byte)(keys[i].pressed? 1 : 0));
        }

        return pkt;
    }

    /**
     * Sets contact i; pressure is scaled so that maxPressure maps to 1024.
     */
    public void setContact(int i, int contactId, float x, float y, float pressure, float maxPressure)
    {
        contacts[i] = new Contact();
        contacts[i].id = (short)contactId;
        // The scaling happens in float before the cast drops the fraction; for example, pressure
        // 0.3 with maxPressure 1.0 gives 307.2, stored as 307.
        contacts[i].pressure = (short)(1024*pressure/maxPressure);
        // The cast truncates toward zero, so x = 10.9 is sent as 10.
        contacts[i].x = (short)x;
        contacts[i].y = (short)y;
    }

    public void setKey(int i, int keyCode, boolean keyPressed)
    {
        keys[i] = new Key();
        keys[i].code = (short)keyCode;
        keys[i].pressed = keyPressed;
    }

    @Override
    public String toString() {
        return "ViewerTouchEvent{" +
                "contactCount=" + contactCount +
                ", keyCount=" + keyCount +
                ", contacts=" + Arrays.toString(contacts) +
                ", keys=" + Arrays.toString(keys) +
                '}';
    }
}
