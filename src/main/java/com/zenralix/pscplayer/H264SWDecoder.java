/*
 * Decodes H.264 packets in software through native code into WebRTC I420 frames. configure
 * replaces any earlier native decoder with one sized for the given dimensions. decode returns null
 * before that, or when the native call yields no frame. release or finalization frees the handle.
 */
package com.zenralix.pscplayer;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

public class H264SWDecoder {
    private long decoderHandle;
    private int width;
    private int height;

    public H264SWDecoder() {
    }

    public void configure(int width, int height) {
        release();
        this.width = width;
        this.height = height;
        decoderHandle = createDecoder(width, height);
    }

    public void release() {
        if (decoderHandle != 0) {
            destroyDecoder(decoderHandle);
            decoderHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
    }

    public VideoFrame decode(byte[] data, int offset, int size, long cts) {
        if (decoderHandle == 0) {
            return null;
        }
        // A new direct buffer per call holds one I420 picture, for example 1280x720 gives 921600 +
        // 230400 + 230400 = 1382400 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
        int rc = decodePacket(decoderHandle, data, offset, size, buffer);
        if (rc <= 0) {
            return null;
        }
        // The slices share the buffer's memory and are narrowed to the Y, U and V ranges; the
        // chroma strides are half the width.
        int strideY = width * height;
        ByteBuffer frameY = buffer.slice();
        frameY.position(0);
        frameY.limit(strideY);
        ByteBuffer frameU = buffer.slice();
        frameU.position(strideY);
        frameU.limit(strideY + (strideY / 4));
        ByteBuffer frameV = buffer.slice();
        frameV.position(strideY + (strideY / 4));
        frameV.limit(strideY + (strideY / 2));
        JavaI420Buffer frameBuffer = JavaI420Buffer.wrap(
                width, height,
                frameY, width,
                frameU, width/2,
                frameV, width/2,
                null);
        // Rotation is 0 and cts becomes the frame timestamp.
        return new VideoFrame(frameBuffer, 0, cts);
    }

    public void flush() {
        if (decoderHandle != 0) {
            flushDecoder(decoderHandle);
        }
    }

    private static native long createDecoder(int width, int height);
    private static native int decodePacket(long state, byte[] data, int offset, int size, ByteBuffer buffer);
    private static native void destroyDecoder(long state);
    private static native void flushDecoder(long state);

    static {
        System.loadLibrary("pscplayer");
    }
}
