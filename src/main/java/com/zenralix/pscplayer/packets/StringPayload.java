/*
 * Extracts text from a payload that starts with a little-endian short byte count followed by
 * exactly that many bytes.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 存放文本的数据包负载
 */
public class StringPayload {
    /**
     * 具有简化文本解析的功能
     */
    public StringPayload(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        short payloadSize = buff.getShort();
        // Any mismatch is rejected; for example, a 12-byte payload must declare 10.
        if (payloadSize+2 != pkt.data.length)
            throw new IllegalArgumentException("Packet length error!");

        bytes = new byte[payloadSize];
        System.arraycopy(pkt.data, 2, bytes, 0, payloadSize);
    }

    private byte[] bytes;

    public String getText()
    {
        // Decodes with the platform default charset.
        return new String(bytes);
    }
}
