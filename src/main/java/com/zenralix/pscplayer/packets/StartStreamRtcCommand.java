/*
 * Builds a five-byte channel-0 packet: command byte 0x02 (the same value StartStreamCommand uses),
 * then the bitrate as a little-endian int. For example, bitrate 2000000 (0x001E8480) is written as
 * 80 84 1E 00.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StartStreamRtcCommand {
    private byte command = 0x02;
    public int bitrate;

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        pkt.data = new byte[1+4];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.putInt(bitrate);

        return pkt;
    }

    public StartStreamRtcCommand(int br) {
        bitrate = br;
    }

    @Override
    public String toString() {
        return "StartStreamRTCCommand{" +
                "command=" + command +
                ", bitrate=" + bitrate +
                '}';
    }
}
