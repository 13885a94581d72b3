/*
 * Decodes a control reply from a packet's payload: the first byte becomes command and the second
 * becomes status.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ControlResponse {
    public byte command;
    public byte status;

    public ControlResponse(Packet pkt)
    {
        // The payload needs at least two bytes; with fewer, get throws BufferUnderflowException.
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();
        status = buff.get();
    }

    @Override
    public String toString() {
        return "ControlResponse{" +
                "command=" + command +
                ", status=" + status +
                '}';
    }
}
