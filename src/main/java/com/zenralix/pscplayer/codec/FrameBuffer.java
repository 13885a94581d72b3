/*
 * Base WebRTC video buffer that carries only a frame's width and height, with no pixel data.
 * PscVideoDecoder wraps each MediaCodec output in it while the pixels themselves are rendered to a
 * Surface. Asking for an I420 view gives a planar buffer of the same size.
 */
package com.zenralix.pscplayer.codec;

import org.webrtc.VideoFrame;

class FrameBuffer implements VideoFrame.Buffer {
    protected int width;
    protected int height;
    protected VideoFrame.I420Buffer i420Cache;

    FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        // A subclass that is already an I420 buffer, such as PlanarI420Buffer, is returned as
        // itself, so it never gets a second buffer.
        if (this instanceof VideoFrame.I420Buffer)
            return (VideoFrame.I420Buffer) this;
        // The planar buffer is made on the first call and cached, so later calls return the same
        // instance rather than allocating again for each frame.
        if (i420Cache == null)
            i420Cache = new PlanarI420Buffer(width, height);
        return i420Cache;
    }

    @Override
    public void retain() {

    }

    @Override
    public void release() {

    }

    @Override
    public VideoFrame.Buffer cropAndScale(int i, int i1, int i2, int i3, int i4, int i5) {
        return null;
    }
}
