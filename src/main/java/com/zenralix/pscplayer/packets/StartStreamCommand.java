/*
 * Builds a five-byte start-stream packet on channel 0: the fixed command byte 0x02, then the video
 * codec, video quality, AAC object and AAC bitrate bytes in that order. Each value arrives as a
 * byte and is written unchanged without range checks. Byte order plays no part because every field
 * is a single byte.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StartStreamCommand {
    private byte command = 0x02;
    public byte videoCodec;
    public byte videoQuality;
    public byte aacObject;
    public byte aacBitrate;

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        pkt.data = new byte[1+1+1+1+1];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.put(videoCodec);
        buff.put(videoQuality);
        buff.put(aacObject);
        buff.put(aacBitrate);

        return pkt;
    }

    public StartStreamCommand(byte vc, byte q, byte ao, byte ab) {
        videoCodec = vc;
        videoQuality = q;
        aacObject = ao;
        aacBitrate = ab;
    }

    @Override
    public String toString() {
        return "StartStreamCommand{" +
                "command=" + command +
                ", videoCodec=" + videoCodec +
                ", videoQuality=" + videoQuality +
                ", aacObject=" + aacObject +
                ", aacBitrate=" + aacBitrate +
                '}';
    }
}
