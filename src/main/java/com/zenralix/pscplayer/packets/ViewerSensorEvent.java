/*
 * Builds a channel-4 packet from a sensor type and a float array whose length is fixed at
 * construction; callers fill data before calling toPacket. The payload is the type truncated to
 * one byte, followed by each float as four little-endian bytes. For example, three values give 1 +
 * 3×4 = 13 bytes.
 */
package com.zenralix.pscplayer.packets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ViewerSensorEvent {
    public int sensorType;
    public float[] data;

    public ViewerSensorEvent(int t, int l) {
        sensorType = t;
        data = new float[l];
    }

    public Packet toPacket() {
        Packet pkt = new Packet();

        pkt.channel = 4;
        pkt.data = new byte[1+data.length*4];
        ByteBuffer buff = ByteBuffer.wrap(pkt.data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        buff.put((byte)sensorType);
        for (int i=0; i<data.length; i++) {
            buff.putFloat(data[i]);
        }

        return pkt;
    }

    @Override
    public String toString() {
        return "ViewerSensorEvent{" +
                "sensorType=" + sensorType +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
