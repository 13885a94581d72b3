/*
 * Decodes the login reply by reading fixed fields in order from a little-endian payload. These are
 * the command, status and fps bytes, the width and height shorts, a codec byte, an int sample
 * rate, the channel-count and audio-codec bytes, and a touch resolution short. Those fields take
 * 16 bytes and must all be present; a trailing rotation byte is optional.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LoginResponse {
    public byte command;
    public byte status;
    public byte fps;
    public short width;
    public short height;
    public byte videoCodecs;
    public int sampleRate;
    public byte channelCount;
    public byte audioCodec;
    public short touchResolution;
    public byte rotation;

    public LoginResponse(Packet pkt) {
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        command = buff.get();
        status = buff.get();
        fps = buff.get();
        width = buff.getShort();
        height = buff.getShort();
        videoCodecs = buff.get();
        sampleRate = buff.getInt();
        channelCount = buff.get();
        audioCodec = buff.get();
        touchResolution = buff.getShort();
        // With a 16-byte payload nothing is left here, so get throws and the catch sets rotation
        // to 0; a 17-byte payload supplies the rotation.
        try {
            rotation = buff.get();
        }catch (Exception e){
            rotation = 0;
        }
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "command=" + command +
                ", status=" + status +
                ", fps=" + fps +
                ", width=" + width +
                ", height=" + height +
                ", videoCodecs=" + videoCodecs +
                ", sampleRate=" + sampleRate +
                ", channelCount=" + channelCount +
                ", audioCodec=" + audioCodec +
                ", touchResolution=" + touchResolution +
                ", rotation=" + rotation +
                '}';
    }
}
