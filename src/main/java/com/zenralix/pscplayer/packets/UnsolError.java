/*
 * Decodes an unsolicited error: a command byte, then a terminate flag that is true only when that
 * byte is exactly 1, then four bytes turned into the message string. The payload needs at least
 * six bytes or get throws BufferUnderflowException, and any bytes after the sixth are ignored.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UnsolError {
    public byte command;
    public boolean terminate;
    public String message;

    public UnsolError(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();
        terminate = buff.get() == 1;
        byte[] messageBytes = new byte[4];
        buff.get(messageBytes);
        message = new String(messageBytes);
    }

    @Override
    public String toString() {
        return "UnsolError{" +
                "command=" + command +
                ", terminate=" + terminate +
                ", message='" + message + '\'' +
                '}';
    }
}
