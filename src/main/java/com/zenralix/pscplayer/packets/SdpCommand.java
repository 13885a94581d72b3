/*
 * Carries a type string and a name string in a channel-0 packet with command byte 0x09. The layout
 * is a 9-byte header, made of the command byte and two little-endian int lengths, then the type
 * bytes and then the name bytes. toPacket and the parsing constructor use the same order.
 */
package com.zenralix.pscplayer.packets;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SdpCommand {
    private byte command;
    public String type;
    public String name;

    private static int commandSize = 1;
    private static int typeLengthSize = 4;
    private static int nameLengthSize = 4;
    private static int headerSize = commandSize + typeLengthSize + nameLengthSize;

    public SdpCommand(String t, String n) {
        command = 0x09;
        type = t;
        name = n;
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        byte[] typeBytes = type.getBytes();
        byte[] nameBytes = name.getBytes();
        // The lengths come from the encoded byte arrays, so each length prefix matches the bytes
        // that follow. For example, type "offer" and a 100-byte name give 9 + 5 + 100 = 114 bytes.
        pkt.data = new byte[headerSize + typeBytes.length + nameBytes.length];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.putInt(typeBytes.length);
        buff.putInt(nameBytes.length);
        buff.put(typeBytes);
        buff.put(nameBytes);

        return pkt;
    }

    @Override
    public String toString() {
        return "SDPCommand{" +
                "command=" + command +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public SdpCommand(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        // The command byte read from the wire replaces 0x09, so a parsed object reports whatever
        // value arrived.
        command = buff.get();
        int typeLength = buff.getInt();
        int nameLength = buff.getInt();

        byte[] typeBytes = readBytes(buff, typeLength);
        type = new String(typeBytes);

        byte[] nameBytes = readBytes(buff, nameLength);
        name = new String(nameBytes);
    }

    /**
     * A negative length, or one beyond the remaining bytes, throws BufferUnderflowException before
     * any array is made.
     */
    private static byte[] readBytes(ByteBuffer buff, int length) {
        if (length < 0 || length > buff.remaining())
            throw new BufferUnderflowException();
        byte[] bytes = new byte[length];
        buff.get(bytes);
        return bytes;
    }
}
