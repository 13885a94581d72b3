/*
 * Builds the 69-byte login packet on channel 0. It holds command byte 0x01, little-endian shorts
 * for major version 2 and minor version 0, then the device id and the access token, each copied
 * into a fixed 32-byte field. The constructor checks both strings before an object exists, so
 * toPacket can rely on them being non-null.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LoginCommand {
    private byte command = 0x01;
    private short verMajor = 2;
    private short verMinor = 0;
    public String deviceId;
    public String accessToken;

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 0;
        // 1 + 2 + 2 + 32 + 32 = 69 bytes.
        pkt.data = new byte[1+2+2+32+32];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put(command);
        buff.putShort(verMajor);
        buff.putShort(verMinor);
        // The id field is zero-padded on the right: a 10-char id fills bytes 0–9 and leaves 22
        // zero bytes.
        byte[] idBytes = new byte[32];
        byte[] packedBytes = deviceId.getBytes();
        // The copy count is the smaller of the char length and 32, so the field is never overrun.
        System.arraycopy(packedBytes, 0, idBytes, 0, Math.min(deviceId.length(), idBytes.length));
        buff.put(idBytes);
        byte[] tokenBytes = new byte[32];
        byte[] packedTokenBytes = accessToken.getBytes();
        System.arraycopy(packedTokenBytes, 0, tokenBytes, 0, Math.min(accessToken.length(), tokenBytes.length));
        buff.put(tokenBytes);

        return pkt;
    }

    public LoginCommand(String id, String token) {
        // The null test comes first, so length() is never called on null. An id over 32 chars also
        // fails, while the token must be exactly 32 chars.
        if (id == null || id.length() > 32)
            throw(new RuntimeException("DeviceId.length() > 32"));
        deviceId = id;
        if (token == null || token.length() != 32)
            throw(new RuntimeException("AccessToken.length() != 32"));
        accessToken = token;
    }

    @Override
    public String toString() {
        return "LoginCommand{" +
                "command=" + command +
                ", verMajor=" + verMajor +
                ", verMinor=" + verMinor +
                ", deviceId=" + deviceId +
                ", accessToken=" + accessToken +
                '}';
    }
}
