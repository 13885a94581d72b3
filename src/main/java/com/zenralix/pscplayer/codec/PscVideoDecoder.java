/*
 * WebRTC H264 decoder whose backend is fixed at construction: a non-null Surface selects
 * MediaCodec rendering straight to that Surface, and a null one selects H264SWDecoder. initDecode
 * must run before decode, which otherwise returns UNINITIALIZED. On the MediaCodec path, decode
 * queues input and OutputThread drains output, and the two are paired through the inputTimestamps
 * FIFO. On the software path, decode copies each frame into SoftwareDecodeThread's queue. Both
 * threads call the WebRTC callback and fire the FirstFrameListener once per initDecode, and a
 * frame reporting a new size restarts or resets the active backend.
 */
package com.zenralix.pscplayer.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.zenralix.pscplayer.H264SWDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.webrtc.CalledByNative;
import org.webrtc.EncodedImage;
import org.webrtc.VideoCodecStatus;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoFrame;

/**
 * 基于Android-MediaCodec的硬解, 无Surface时使用软解.
 */
class PscVideoDecoder implements VideoDecoder {
    /**
     * Null until initMediaCodec succeeds. It is shared with OutputThread, which dequeues from it
     * concurrently with decode.
     */
    private MediaCodec mediaCodec;
    private VideoDecoder.Callback callback;

    private H264SWDecoder softDecoder;

    /**
     * The currently configured size. Each incoming frame is compared against it to detect a
     * resolution change, and OutputThread reads it to size every output FrameBuffer.
     */
    private int width;
    private int height;
    private OutputThread outputThread;
    /**
     * Set on every MediaCodec start or restart. Until a key frame has been queued, decode drops
     * delta frames with NO_OUTPUT, because they cannot be decoded without a preceding key frame.
     */
    private boolean waitingForKeyFrame;
    /**
     * One entry per queued input, holding the elapsedRealtime submit time in milliseconds and the
     * rotation. OutputThread takes one entry per output buffer and relies on outputs arriving in
     * input order.
     */
    private static class FrameInfo {
        final long submitTimeMs;
        final int rotation;

        FrameInfo(long submitTimeMs, int rotation) {
            this.submitTimeMs = submitTimeMs;
            this.rotation = rotation;
        }
    }

    /**
     * decode offers to this FIFO, OutputThread polls it, decode rolls back the last entry on a
     * failed queue, and releaseMediaCodec clears it.
     */
    private final BlockingDeque<FrameInfo> inputTimestamps = new LinkedBlockingDeque();
    private Surface surface;
    private FirstFrameListener firstFrameListener;
    /**
     * Fixed for the object's lifetime, so every init, release and decode call dispatches the same
     * way.
     */
    private boolean useMediaCodec;
    /**
     * Reset only in initDecode. restartMediaCodec does not reset it, so a resolution change does
     * not fire the listener again.
     */
    private boolean firstFrameDelivered;

    public PscVideoDecoder(Surface surface, FirstFrameListener firstFrameListener) {
        this.surface = surface;
        this.firstFrameListener = firstFrameListener;
        this.useMediaCodec = surface != null;
    }

    @Override
    @CalledByNative
    public long createNative(long webrtcEnvRef) {
        return VideoDecoder.super.createNative(webrtcEnvRef);
    }

    @Override
    public VideoCodecStatus decode(EncodedImage encodedImage, DecodeInfo decodeInfo) {
        // 未初始化.
        if ((mediaCodec == null && softDecoder == null) || callback == null) {
            return VideoCodecStatus.UNINITIALIZED;
        }

        ByteBuffer buffer = encodedImage.buffer;
        if (buffer == null)
            return VideoCodecStatus.ERR_PARAMETER;
        // Captured before put() below, which advances the buffer's position. It is used both for
        // the capacity check and as the queued size.
        int batchSize = buffer.remaining();
        if (batchSize == 0)
            return VideoCodecStatus.ERR_PARAMETER;

        int width = this.width;
        int height = this.height;
        if (useMediaCodec) {
            // 重置解码器.
            if (encodedImage.encodedWidth * encodedImage.encodedHeight > 0
                    && (encodedImage.encodedWidth != width || encodedImage.encodedHeight != height))
            {
                VideoCodecStatus status = restartMediaCodec(encodedImage.encodedWidth, encodedImage.encodedHeight);
                if (status != VideoCodecStatus.OK)
                    return status;
            }

            // 等待关键帧.
            if (waitingForKeyFrame) {
                if (encodedImage.frameType != EncodedImage.FrameType.VideoFrameKey)
                    return VideoCodecStatus.NO_OUTPUT;
            }

            int index;
            try {
                // Waits up to 500 ms for a free input buffer. A timeout yields a negative index,
                // which is reported as ERROR and the frame is dropped.
                index = mediaCodec.dequeueInputBuffer(500000); //500ms
            } catch (IllegalStateException e) {
                return VideoCodecStatus.ERROR;
            }

            if (index < 0)
                return VideoCodecStatus.ERROR;

            ByteBuffer buf;
            try {
                buf = mediaCodec.getInputBuffers()[index];
            } catch (IllegalStateException e) {
                return VideoCodecStatus.ERROR;
            }
            // A frame larger than the codec's input buffer is rejected here instead of letting
            // put() overflow.
            if (buf.capacity() < batchSize) {
                return VideoCodecStatus.ERROR;
            }
            buf.put(encodedImage.buffer);

            // The entry is offered before queueing so it is already present when OutputThread sees
            // the matching output. On failure, pollLast removes it again so the FIFO stays aligned
            // with buffers that were actually queued.
            inputTimestamps.offer(new FrameInfo(SystemClock.elapsedRealtime(),
                    encodedImage.rotation));
            try {
                // The capture time is converted to microseconds for MediaCodec, and OutputThread
                // converts it back. For example, 33366667 ns becomes 33366 µs and then 33366000
                // ns, dropping the sub-microsecond part.
                mediaCodec.queueInputBuffer(index, 0, batchSize, TimeUnit.NANOSECONDS.toMicros(encodedImage.captureTimeNs), 0);
            } catch (IllegalStateException e) {
                inputTimestamps.pollLast();
                return VideoCodecStatus.ERROR;
            }
            // Cleared only after a key frame is actually queued, so a key frame that failed to
            // queue leaves the decoder still waiting.
            if (waitingForKeyFrame) {
                waitingForKeyFrame = false;
            }
            return VideoCodecStatus.OK;
        } else {  // use software decoder.
            // 重置解码器.
            if (encodedImage.encodedWidth * encodedImage.encodedHeight > 0
                    && (encodedImage.encodedWidth != width || encodedImage.encodedHeight != height))
            {
                VideoCodecStatus status = resetSoftwareDecoder(encodedImage.encodedWidth, encodedImage.encodedHeight);
                if (status != VideoCodecStatus.OK)
                    return status;
            }

            // The bytes are copied out because decoding happens later on another thread, after
            // this call has returned and the caller's buffer may have been reused. The software
            // path has no key-frame wait.
            byte[] data = new byte[encodedImage.buffer.remaining()];
            ByteBuffer.wrap(data).put(encodedImage.buffer);
            // Returns at once. OK means the data was queued, not decoded, and decoder failures
            // surface only as printed stack traces on the decode thread.
            softDecodeThread.enqueue(data, 0, data.length, encodedImage.captureTimeNs);
            return VideoCodecStatus.OK;
        }
    }

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback decodeCallback) {
        // The callback and size are stored before either backend starts, because both decode
        // threads read them as soon as they run.
        this.callback = decodeCallback;
        firstFrameDelivered = false;
        int width = settings.width;
        this.width = width;
        int height = settings.height;
        this.height = height;

        if (useMediaCodec)
            return initMediaCodec(width, height);
        else
            return initSoftwareDecoder(width, height);
    }

    @Override
    public VideoCodecStatus release() {
        if (useMediaCodec)
            return releaseMediaCodec();
        else
            return releaseSoftwareDecoder();
    }

    @Override
    public String getImplementationName() {
        return "PSCloud";
    }

    public boolean getPrefersLateDecoding() {
        return true;
    }

    /**
     * The decoder is configured with the stored Surface, so decoded pictures are rendered there
     * and never copied back to Java.
     */
    private VideoCodecStatus initMediaCodec(int width, int height) {
        try {
            mediaCodec = MediaCodec.createDecoderByType("video/avc");
        } catch (IOException e) {
            e.printStackTrace();
            return VideoCodecStatus.ERROR;
        }

        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width,
                    height);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, the maximum operating rate asks the codec to decode as fast
                // as it can rather than at a paced frame rate.
                format.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
            }
            mediaCodec.configure(format, surface, null, 0);
            mediaCodec.start();
        } catch (Exception e) {
            e.printStackTrace();
            // release() goes through releaseMediaCodec here, which stops, releases and nulls the
            // half-configured codec, so later decode calls return UNINITIALIZED.
            release();
            return VideoCodecStatus.ERR_PARAMETER;
        }

        // The output thread starts only after start(), because it begins dequeuing immediately.
        this.outputThread = new OutputThread();
        this.outputThread.start();
        this.width = width;
        this.height = height;
        waitingForKeyFrame = true;
        return VideoCodecStatus.OK;
    }

    private VideoCodecStatus initSoftwareDecoder(int width, int height) {
        softDecoder = new H264SWDecoder();
        softDecoder.configure(width, height);

        softDecodeThread = new SoftwareDecodeThread();
        softDecodeThread.start();
        return VideoCodecStatus.OK;
    }

    /**
     * The new size is recorded and the decoder is flushed, not reconfigured, so configure keeps
     * the size from initialisation. A full init happens only when no decoder exists yet.
     */
    private VideoCodecStatus resetSoftwareDecoder(int width, int height) {
        this.width = width;
        this.height = height;
        if (softDecoder == null) {
            return initSoftwareDecoder(width, height);
        }

        softDecoder.flush();
        return VideoCodecStatus.OK;
    }

    /**
     * The output thread is interrupted and joined before the codec is stopped, so it is not
     * dequeuing from a released codec. Its 100 ms dequeue timeout bounds how long the join waits.
     * Each step is wrapped separately so that one failure still lets the rest run.
     */
    private VideoCodecStatus releaseMediaCodec() {
        if (outputThread != null) {
            try {
                outputThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                outputThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            outputThread = null;
        }

        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaCodec = null;
        }
        // Clearing the queue stops stale entries from pairing with frames from the next codec
        // instance.
        inputTimestamps.clear();
        return VideoCodecStatus.OK;
    }

    private VideoCodecStatus restartMediaCodec(int width, int height) {
        VideoCodecStatus status = releaseMediaCodec();
        if (status != VideoCodecStatus.OK)
            return status;
        return initMediaCodec(width, height);
    }

    private VideoCodecStatus releaseSoftwareDecoder() {
        if (softDecodeThread != null) {
            // A null-data chunk marks the end of the queue, and interrupt also wakes a blocked
            // takeFirst. The decoder is released only after join, so no decode call is still
            // running on it.
            softDecodeThread.enqueue(null, 0, 0, 0);
            try {
                softDecodeThread.interrupt();
            } catch (Exception ignore) {
            }
            try {
                softDecodeThread.join();
            } catch (Exception ignore) {
            }
            softDecodeThread = null;
        }

        if (softDecoder != null) {
            softDecoder.release();
            softDecoder = null;
        }

        return VideoCodecStatus.OK;
    }

    private SoftwareDecodeThread softDecodeThread;
    /**
     * A chunk with null data is the stop marker that releaseSoftwareDecoder queues.
     */
    private static class EncodedChunk {
        public byte[] data;
        public int offset;
        public int length;
        public long timestampNs;

        public EncodedChunk(byte[] data, int offset, int len, long timestampNs) {
            this.data = data;
            this.offset = offset;
            this.length = len;
            this.timestampNs = timestampNs;
        }
    }

    private class SoftwareDecodeThread extends Thread {
        /**
         * Set when run() ends, after which enqueue silently drops new chunks.
         */
        private boolean stopped = false;
        private LinkedBlockingDeque<EncodedChunk> inputQueue = new LinkedBlockingDeque<>();

        public SoftwareDecodeThread() {
        }

        public void enqueue(byte[] data, int offset, int len, long timestampNs) {
            if (stopped) return;

            try {
                inputQueue.putLast(new EncodedChunk(data, offset, len, timestampNs));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            while (!Thread.interrupted()) {
                EncodedChunk chunk = null;
                try {
                    chunk = inputQueue.takeFirst();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }

                // A chunk without data signals the end of decoding.
                if (chunk.data == null) {
                    break;
                }

                try {
                    long decodeStart = SystemClock.elapsedRealtime();
                    // A null result delivers nothing for this chunk. decodeTime covers only the
                    // decode call itself, in milliseconds.
                    VideoFrame frame = softDecoder.decode(chunk.data, chunk.offset , chunk.length , chunk.timestampNs);
                    long decodeTime = SystemClock.elapsedRealtime() - decodeStart;
                    if (frame != null) {
                        try {
                            callback.onDecodedFrame(frame, (int) decodeTime, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The first-frame flag is set after the callback, even if the callback
                        // threw an exception.
                        if (!firstFrameDelivered) {
                            firstFrameDelivered = true;
                            firstFrameListener.onFirstFrame();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            stopped = true;
        }
    }

    private class OutputThread extends Thread {
        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            while (!isInterrupted()) {
                int index = 0;
                try {
                    // The 100 ms timeout makes the loop check isInterrupted at least that often.
                    index = mediaCodec.dequeueOutputBuffer(bufferInfo, 100000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                // The buffer array is re-fetched but never read, because output goes to the
                // Surface.
                if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    mediaCodec.getOutputBuffers();
                } else if (index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    try {
                        // One FrameInfo is taken per output. For example, input submitted at 1000
                        // ms and output at 1016 ms gives a decodeTime of 16. With an empty queue,
                        // decodeTime is null and rotation is 0.
                        FrameInfo frameInfo = inputTimestamps.poll();
                        Integer decodeTime = null;
                        int rotation = 0;
                        if (frameInfo != null) {
                            decodeTime = (int) (SystemClock.elapsedRealtime() - frameInfo.submitTimeMs);
                            rotation = frameInfo.rotation;
                        }
                        // The buffer carries only dimensions, taken from the fields at output
                        // time, and the pixels reach the Surface through the release call below.
                        VideoFrame frame = new VideoFrame(new FrameBuffer(width, height), rotation,
                                TimeUnit.MICROSECONDS.toNanos(bufferInfo.presentationTimeUs));
                        callback.onDecodedFrame(frame, decodeTime, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!firstFrameDelivered) {
                        firstFrameDelivered = true;
                        firstFrameListener.onFirstFrame();
                    }

                    try {
                        // Passing true renders this buffer to the configured Surface before
                        // returning it to the codec.
                        mediaCodec.releaseOutputBuffer(index, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An end-of-stream flag ends the loop just as an interruption does.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }

            try {
                mediaCodec.stop();
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
