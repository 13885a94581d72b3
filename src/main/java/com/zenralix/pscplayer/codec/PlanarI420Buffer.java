/*
 * I420 buffer with three separate heap planes sized from the frame dimensions. It is what
 * FrameBuffer.toI420 hands out, and its strides describe tightly packed rows with no padding.
 */
package com.zenralix.pscplayer.codec;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

class PlanarI420Buffer extends FrameBuffer implements VideoFrame.I420Buffer {
    protected ByteBuffer dataY;
    protected ByteBuffer dataU;
    protected ByteBuffer dataV;

    PlanarI420Buffer(int width, int height) {
        super(width, height);
        // The Y plane has one byte per pixel, and U and V are each a quarter of that. For example,
        // 640x480 gives Y 307200 bytes and U and V 76800 bytes each, with strides of 640 and 320.
        dataY = ByteBuffer.allocate(width * height);
        dataU = ByteBuffer.allocate(width * height / 4);
        dataV = ByteBuffer.allocate(width * height / 4);
    }

    @Override
    public ByteBuffer getDataU() {
        return dataU;
    }

    @Override
    public ByteBuffer getDataV() {
        return dataV;
    }

    @Override
    public ByteBuffer getDataY() {
        return dataY;
    }

    @Override
    public int getStrideU() {
        return width / 2;
    }

    @Override
    public int getStrideV() {
        return width / 2;
    }

    @Override
    public int getStrideY() {
        return width;
    }
}
