/*
 * Parses a little-endian payload of one int sequence number followed by exactly eight longs. It
 * needs at least 4 + 8×8 = 68 bytes; shorter input throws BufferUnderflowException.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongArrayResponse {
    public int sequence;
    public long[] values = new long[8];

    public LongArrayResponse(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        sequence = buff.getInt();
        for (int i=0; i<values.length; i++) {
            values[i] = buff.getLong();
        }
    }
}
