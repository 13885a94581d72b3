/*
 * Builds a one-byte control packet on channel 0 that holds only the command byte. The
 * little-endian order set on the buffer has no effect here, because only a single byte is written.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ControlCommand {
    public byte command;

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        pkt.data = new byte[1];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        return pkt;
    }

    public ControlCommand(byte cmd) {
        command = cmd;
    }

    @Override
    public String toString() {
        return "ControlCommand{" +
                "command=" + command +
                '}';
    }
}
