/*
 * Serialises an ICE candidate (mline index, mid string, candidate text) into a channel-0 packet
 * and parses the same layout back. The layout is a 13-byte header, made of a command byte and
 * three little-endian ints for the mline index, mid length and candidate length, followed by the
 * mid bytes and then the candidate bytes. Both directions rely on the same header size constants,
 * and the reading constructor checks each length before copying.
 */
package com.zenralix.pscplayer.packets;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IceCandidateCommand {
    private byte command;
    public int sdpMlineIndex;
    public String sdpMid;
    public String sdp;

    private static int commandSize = 1;
    private static int mlineIndexSize = 4;
    private static int midLengthSize = 4;
    private static int sdpLengthSize = 4;
    /**
     * 1 + 4 + 4 + 4 gives 13 bytes before the variable text.
     */
    private static int headerSize = commandSize + mlineIndexSize + midLengthSize + sdpLengthSize;

    public IceCandidateCommand(int mlineIndex, String mid, String enCandidate) {
        // Outgoing objects always carry command 0x08; the parsing constructor instead keeps
        // whatever byte arrives.
        command = 0x08;
        sdpMlineIndex = mlineIndex;
        sdpMid = mid;
        sdp = enCandidate;
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        // The array size comes from the strings' char lengths. For example, mid "0" and a 40-char
        // candidate give 13 + 1 + 40 = 54 bytes.
        pkt.data = new byte[headerSize + sdpMid.length() + sdp.length()];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.putInt(sdpMlineIndex);
        buff.putInt(sdpMid.length());
        buff.putInt(sdp.length());
        buff.put(sdpMid.getBytes());
        buff.put(sdp.getBytes());

        return pkt;
    }

    @Override
    public String toString() {
        return "ICECandidateCommand{" +
                "command=" + command +
                ", sdp_mline_index=" + sdpMlineIndex +
                ", sdp_mid='" + sdpMid + '\'' +
                ", sdp='" + sdp + '\'' +
                '}';
    }

    public IceCandidateCommand(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();
        sdpMlineIndex = buff.getInt();
        int midLength = buff.getInt();
        int candidateLength = buff.getInt();

        byte[] midBytes = readBytes(buff, midLength);
        sdpMid = new String(midBytes);

        byte[] candidateBytes = readBytes(buff, candidateLength);
        sdp = new String(candidateBytes);
    }

    /**
     * Throws BufferUnderflowException for a negative length or one larger than what is left,
     * before allocating. A length read from the wire therefore never allocates more than the
     * remaining payload.
     */
    private static byte[] readBytes(ByteBuffer buff, int length) {
        if (length < 0 || length > buff.remaining())
            throw new BufferUnderflowException();
        byte[] bytes = new byte[length];
        buff.get(bytes);
        return bytes;
    }
}
