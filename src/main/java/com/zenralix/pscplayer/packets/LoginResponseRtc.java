/*
 * Decodes the RTC variant of the login reply. It reads the command, status and fps bytes, then
 * little-endian shorts for width, height, touch resolution and the ICE server text length, then
 * that many bytes of ICE server text. The fixed part is 1 + 1 + 1 + 2 + 2 + 2 + 2 = 11 bytes.
 */
package com.zenralix.pscplayer.packets;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LoginResponseRtc {
    public byte command;
    public byte status;
    public byte fps;
    public short width;
    public short height;
    public short touchResolution;
    public short iceServerLength;
    public String iceServer;

    public LoginResponseRtc(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();
        status = buff.get();
        fps = buff.get();
        width = buff.getShort();
        height = buff.getShort();
        touchResolution = buff.getShort();
        iceServerLength = buff.getShort();
        // The length is a signed short, so a negative value or one beyond the remaining payload
        // throws BufferUnderflowException before allocating. For example, an 11-byte header plus
        // 20 text bytes accepts lengths 0 to 20.
        if (iceServerLength < 0 || iceServerLength > buff.remaining())
            throw new BufferUnderflowException();
        byte[] iceServerBytes = new byte[iceServerLength];
        buff.get(iceServerBytes);
        iceServer = new String(iceServerBytes);
    }

    @Override
    public String toString() {
        return "LoginResponseRTC{" +
                "command=" + command +
                ", status=" + status +
                ", fps=" + fps +
                ", width=" + width +
                ", height=" + height +
                ", touchResoluation=" + touchResolution +
                ", iceServer='" + iceServer + '\'' +
                '}';
    }
}
