/*
 * Decodes a stream of video packets, chosen by hardwareDecode: either a platform MediaCodec
 * renders to a Surface, or a software H.264 decoder delivers frames to a VideoSink. handle drops
 * the first byte of each packet; it feeds the rest to codec input on the calling thread or queues
 * it for SwDecodeThread. OutputDrainThread or SwDecodeThread then counts decoded frames.
 * packetCount and decodedCount, guarded by this object's lock, give a backlog in milliseconds that
 * drives the buffering flag, sent as FlagCommand packets: off above 500 ms, back on at 300 ms or
 * less. start must succeed before handle does anything, and stop tears down the threads and
 * codecs.
 */
package com.zenralix.pscplayer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.zenralix.pscplayer.packets.FlagCommand;
import com.zenralix.pscplayer.packets.HwcCommand;
import com.zenralix.pscplayer.packets.Packet;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

class VideoStreamDecoder implements PacketDispatcher.PacketHandler {
    private boolean started;

    private PacketDispatcher callback;

    private MediaCodec codec;
    private H264SWDecoder swDecoder;
    private OutputDrainThread outputThread;
    private SwDecodeThread swThread;
    private int packetCount;
    private int decodedCount;
    /**
     * Milliseconds from the first queued input to the first output frame. When no input time was
     * recorded, which is always so on the software path, it is one frame interval, for example 40
     * at 25 fps.
     */
    private int startDelay;
    private long firstInputTime;
    private long firstOutputTime;
    private String mimeType;
    private int width;
    private int height;
    private int frameRate;
    private boolean buffering;
    private boolean hardwareDecode;

    public VideoStreamDecoder(PacketDispatcher callback, String mime, int width, int height, int frameRate, boolean hardwareDecode) {
        this.callback = callback;
        this.mimeType = mime;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.hardwareDecode = hardwareDecode;
    }

    /**
     * Returns whether the decoder is running. A repeated call while started only returns true, and
     * any exception during setup leaves started false.
     */
    public boolean start(Surface surface, VideoSink sink) {
        if (!started) {
            // Counters are reset so a restarted decoder measures its backlog from zero and begins
            // with buffering on.
            decodedCount = packetCount = startDelay = 0;
            firstInputTime = firstOutputTime = 0;
            buffering = true;
            try {
                if (hardwareDecode) {
                    codec = MediaCodec.createDecoderByType(mimeType);
                    MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        format.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
                    codec.configure(format, surface, null, 0);
                    codec.start();
                    outputThread = new OutputDrainThread();
                    outputThread.start();
                } else {
                    swDecoder = new H264SWDecoder();
                    swDecoder.configure(width, height);
                    swThread = new SwDecodeThread(sink);
                    swThread.start();
                }
                // Sends an initial HwcCommand 0 refresh request as soon as the decoder is set up.
                HwcCommand cmd = new HwcCommand((byte) 0);
                callback.sendPacket(cmd.toPacket());
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return started;
    }

    public void stop() {
        started = false;
        buffering = false;
        if (outputThread != null) {
            try {
                outputThread.interrupt();
            } catch (Exception e) {

            }

            try {
                outputThread.join();
            } catch (Exception e) {

            }
            outputThread = null;
        }

        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {

            }
            try {
                codec.release();
            } catch (Exception e) {

            }
            codec = null;
        }

        if (swThread != null) {
            // An entry with null data ends the run loop even if the thread is blocked in
            // takeFirst, and the interrupt after it covers the other waits.
            swThread.enqueue(null, 0, 0, 0);
            try {
                swThread.interrupt();
            } catch (Exception e) {

            }

            try {
                swThread.join();
            } catch (Exception e) {

            }
            swThread = null;
        }

        // The software decoder is released only after its thread has been joined, so no decode is
        // still using it.
        if (swDecoder != null) {
            swDecoder.release();
            swDecoder = null;
        }
    }

    @Override
    public void handle(Packet packet) {
        if (!started)
            return;
        // Until the first frame has been decoded, every incoming packet sends another refresh
        // request.
        if (decodedCount < 1) {
            // request for refreshing continuously
            HwcCommand cmd = new HwcCommand((byte) 0);
            callback.sendPacket(cmd.toPacket());
        }
        boolean requestStop = false;
        synchronized (this) {
            packetCount++;
            // Backlog in milliseconds is undecoded packets times the frame interval: at 30 fps
            // with 40 packets in and 20 decoded, 20 * 1000 / 30 = 666, above 500, so buffering
            // turns off and the flag is sent.
            int buffered = (packetCount - decodedCount) * 1000 / frameRate;
            if (buffering && decodedCount > 0 && buffered > 500) {
                buffering = false;
                callback.sendPacket(new FlagCommand((byte) 1, buffering).toPacket());
            }
        }
        byte[] data = packet.data;
        int kbps = data.length * this.frameRate * 8 / 1024;
        // Byte 0 of each packet is skipped, and only the bytes after it are decoder input.
        ByteBuffer buffer = ByteBuffer.wrap(data, 1, data.length - 1);
        if (hardwareDecode) {
            while (buffer.remaining() > 0) {
                int idx = -1;
                try {
                    // Waits up to one second (1000000 µs) for an input buffer. A negative index
                    // just retries, so the loop ends only when the packet is fully queued or the
                    // codec throws.
                    idx = codec.dequeueInputBuffer(1000000);
                } catch (Exception e) {
                    requestStop = true;
                    e.printStackTrace();
                    break;
                }
                if (idx >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffers()[idx];
                    inputBuffer.clear();
                    // A packet larger than the input buffer is split across several buffers by
                    // capping the limit for this copy. The wrap covers the whole array, so
                    // capacity equals the original limit and restoring it is exact.
                    if (inputBuffer.remaining() < buffer.remaining())
                        buffer.limit(buffer.position() + inputBuffer.remaining());
                    inputBuffer.put(buffer);
                    buffer.limit(buffer.capacity());
                    try {
                        // Each chunk is queued with presentation time 0 and no flags.
                        codec.queueInputBuffer(idx, 0, inputBuffer.position(), 0, 0);
                        if (packetCount == 1)
                            firstInputTime = SystemClock.elapsedRealtime();
                    } catch (Exception e) {
                        requestStop = true;
                        e.printStackTrace();
                        break;
                    }
                }
            }
        } else {
            swThread.enqueue(packet.data, 1, packet.data.length - 1, 0);
        }
        // A codec error in either dequeue or queue stops the whole decoder after the loop.
        if (requestStop)
            stop();
    }

    private class OutputDrainThread extends Thread {
        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            while (!isInterrupted()) {
                int idx = -1;
                try {
                    // The one-second timeout bounds how long an interrupt from stop can go unseen.
                    idx = codec.dequeueOutputBuffer(bufferInfo, 1000000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                switch (idx) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        // Refreshes the output buffer array after it changes; the returned array
                        // itself is not used.
                        codec.getOutputBuffers();
                        break;
                    default:
                        synchronized (VideoStreamDecoder.this) {
                            ++decodedCount;
                            if (decodedCount == 1) {
                                firstOutputTime = SystemClock.elapsedRealtime();
                                if (firstInputTime != 0)
                                    startDelay = (int) (firstOutputTime - firstInputTime);
                                else
                                    startDelay = 1000 / frameRate;
                            }
                            int buffered = (packetCount - decodedCount) * 1000 / frameRate;
                            if (!buffering && buffered <= 300) {
                                buffering = true;
                                callback.sendPacket(new FlagCommand((byte) 1, buffering).toPacket());
                            }
                        }
                        // Passing true renders the buffer to the configured surface.
                        codec.releaseOutputBuffer(idx, true);
                        break;
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }

            // stop joins this thread before its own codec calls, so the codec is stopped and
            // released here first; stop's later calls sit in try blocks.
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing started makes handle ignore later packets when the thread ends on an error
            // or end of stream.
            started = false;
        }
    }

    /**
     * One queued packet slice for SwDecodeThread; an entry with null data marks the end of the
     * queue.
     */
    private static class SampleEntry
    {
        public byte[] data;
        public int offset;
        public int length;
        public long timestamp;

        public SampleEntry(byte[] data, int offset, int length, long timestamp) {
            this.data = data;
            this.offset = offset;
            this.length = length;
            this.timestamp = timestamp;
        }
    }

    private class SwDecodeThread extends Thread {
        private LinkedBlockingDeque<SampleEntry> queue;
        private VideoSink sink;
        /**
         * Set when the run loop ends, so enqueue drops samples no thread would take.
         */
        private boolean finished;

        public SwDecodeThread(VideoSink sink) {
            this.sink = sink;
            finished = false;
            queue = new LinkedBlockingDeque<>();
        }

        public void enqueue(byte[] data, int offset, int length, long timestamp) {
            if (!finished) {
                try {
                    // The deque is unbounded, so putLast does not block and handle never waits on
                    // the decoder.
                    queue.putLast(new SampleEntry(data, offset, length, timestamp));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            // interrupted() also clears the flag, so the check consumes any pending interrupt.
            while (!interrupted()) {
                try {
                    SampleEntry entry = queue.takeFirst();
                    if (entry.data == null)
                        break;
                    VideoFrame frame = swDecoder.decode(entry.data, entry.offset, entry.length, entry.timestamp);
                    // The decoder can return null while it has no frame ready; only real frames
                    // are counted and delivered.
                    if (frame != null) {
                        synchronized (VideoStreamDecoder.this) {
                            ++decodedCount;
                            if (decodedCount == 1) {
                                firstOutputTime = SystemClock.elapsedRealtime();
                                if (firstInputTime != 0)
                                    startDelay = (int) (firstOutputTime - firstInputTime);
                                else
                                    startDelay = 1000 / frameRate;
                            }
                            int buffered = (packetCount - decodedCount) * 1000 / frameRate;
                            if (!buffering && buffered <= 300) {
                                buffering = true;
                                callback.sendPacket(new FlagCommand((byte) 1, buffering).toPacket());
                            }
                        }
                        // The frame is handed to the sink outside the lock, so a slow sink does
                        // not block handle's counter updates.
                        sink.onFrame(frame);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            finished = true;
        }
    }
}
