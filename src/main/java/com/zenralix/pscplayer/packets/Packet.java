/*
 * Frames every message as one channel byte followed by the payload bytes. The ByteBuffer
 * constructor splits received bytes into those two parts, toByte joins them back for sending, and
 * the no-argument constructor lets the command classes set channel and data directly. toString
 * builds a short log label: a letter per channel, plus a frame-type letter for channel 1, then the
 * payload length.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@androidx.annotation.Keep
public class Packet {
    @androidx.annotation.Keep
    public int channel;
    @androidx.annotation.Keep
    public byte[] data;

    // 从网络包转换为Packet
    public Packet(ByteBuffer buffer)
    {
        // This sets the order on the caller's buffer itself, so the buffer stays little-endian
        // after the constructor returns.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Everything after the channel byte, counted from the current position, becomes data; for
        // example, 9 remaining bytes give an 8-byte payload.
        int payloadLen = buffer.remaining() - 1;
        data = new byte[payloadLen];
        // The channel byte is signed, so values above 127 arrive as negative ints and fall to the
        // default label in toString.
        channel = buffer.get();
        buffer.get(data, 0, payloadLen);
    }

    public byte[] toByte()
    {
        byte[] bytes = new byte[data.length + 1];

        ByteBuffer buff = ByteBuffer.wrap(bytes);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        // Only the low eight bits of channel are written.
        buff.put((byte)channel);
        buff.put(data);
        return bytes;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        switch (channel) {
            case 0:
                sb.append('C');
                break;
            case 1:
                sb.append('V');
                // For channel 1 the first payload byte picks the frame letter; for example,
                // data[0] == 2 with a 100-byte payload gives "VI(100)".
                sb.append(videoFrameType(data[0]));
                break;
            case 2:
                sb.append('A');
                break;
            case 3:
                sb.append('I');
                break;
            case 4:
                sb.append('S');
                break;
            case 5:
                sb.append('B');
                break;
            case 6:
                sb.append('G');
                break;
            case 7:
                sb.append('T');
                break;
            default:
                sb.append('U');
        }
        sb.append('(').append(data.length).append(')');

        return sb.toString();
    }

    private char videoFrameType(byte type) {
        switch (type) {
            case 0:
                return 'P';
            case 1:
                return 'B';
            case 2:
                return 'I';
            case 3:
                return 'R';
            case 4:
                return 'b';
            case 5:
                return 'S';
            case 6:
                return 'r';
            default:
                return 'U';
        }
    }

    // 空实现
    public Packet() {};
}
