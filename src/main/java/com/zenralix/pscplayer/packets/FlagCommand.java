/*
 * Encodes a three-byte packet on channel 0: the fixed command byte 0x08, then the caller's mode
 * byte, then 1 if enabled or 0 if disabled. Every field is a single byte, so byte order plays no
 * part.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlagCommand {
    private byte command = 0x08;
    private byte mode;
    private boolean enabled;

    public FlagCommand(byte m, boolean e) {
        mode = m;
        enabled = e;
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        pkt.data = new byte[1+1+1];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.put(mode);
        buff.put((byte)(enabled? 1 : 0));

        return pkt;
    }
}
