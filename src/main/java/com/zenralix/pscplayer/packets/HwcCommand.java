/*
 * Encodes and decodes payloads on channel 10. An outgoing packet is a 15-byte array with the
 * command in the first byte and the other fourteen bytes left zero. An incoming packet always
 * gives the command, and a little-endian int in value only when the command equals 3.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HwcCommand {
    public byte command;
    public int value;

    public HwcCommand(byte cmd) {
        command = cmd;
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 10;
        pkt.data = new byte[15];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);


        return pkt;
    }

    @Override
    public String toString() {
        return "HWCCommand{" +
                "command=" + command +
                '}';
    }

    public HwcCommand(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();

        // For any other command, value keeps the int default of 0 and no further bytes are read.
        if(command == 3) {
            value = buff.getInt();
        }
    }
}
