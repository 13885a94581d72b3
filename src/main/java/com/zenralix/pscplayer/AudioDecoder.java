/*
 * Decodes an incoming audio stream with MediaCodec and plays the PCM through a streaming
 * AudioTrack. start creates the track and the codec. The first packet given to handle becomes the
 * codec's csd-0 config and launches OutputThread; later packets are copied into codec input
 * buffers, and OutputThread writes decoded buffers to the track. Both sides compare inputCount
 * with outputCount to estimate how much audio is buffered, and send a FlagCommand through the
 * dispatcher when the buffering state flips. start does nothing while decoding is true.
 */
package com.zenralix.pscplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;

import com.zenralix.pscplayer.packets.FlagCommand;
import com.zenralix.pscplayer.packets.Packet;

import java.nio.ByteBuffer;

class AudioDecoder implements PacketDispatcher.PacketHandler {
    private PacketDispatcher client;
    /**
     * Cleared by release and by OutputThread on exit; while false, handle drops every packet and
     * start may set up again.
     */
    private volatile boolean decoding;
    private String mimeType;
    private int sampleRate;
    private int channelCount;
    private int channelMask;
    private int audioFormat;
    private int bufferSize;
    private int delayMs;
    private volatile boolean buffering;
    /**
     * Counts packets passed to handle, including the config packet; outputCount counts decoded
     * buffers. Both are read across threads.
     */
    private volatile int inputCount;
    private volatile int outputCount;
    private long inputTimeMs;
    private long outputTimeMs;
    private MediaCodec codec;
    private AudioTrack audioTrack;
    private OutputThread outputThread;
    private byte[] pcmBuffer;

    public AudioDecoder(PacketDispatcher client, String mimeType, int sampleRate, int channelCount) {
        super();
        this.client = client;
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Byte size used for the AudioTrack buffer and the initial PCM copy buffer, e.g. 4096
        // bytes for stereo.
        bufferSize = channelCount * 2048;
        if (channelCount == 1) {
            channelMask = AudioFormat.CHANNEL_OUT_MONO;
        } else if (channelCount == 2) {
            channelMask = AudioFormat.CHANNEL_OUT_STEREO;
        } else {
            throw new RuntimeException("channelcount must be 1 or 2");
        }

        // Before Lollipop the ByteBuffer write overload is not used, so decoded data goes through
        // this byte array instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pcmBuffer = new byte[bufferSize];
        }
    }

    /**
     * Interrupts and joins the output thread before stopping the codec, so the codec is not
     * stopped while that loop is still using it. Each step swallows its own exception so every
     * resource gets a chance to be freed.
     */
    public void release() {
        if (outputThread != null) {
            try {
                outputThread.interrupt();
            } catch (Exception e) {
            }
            try {
                outputThread.join();
            } catch (Exception e) {
                e.printStackTrace();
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
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
            }
            try {
                audioTrack.release();
            } catch (Exception e) {
            }
            audioTrack = null;
        }
        decoding = false;
        buffering = false;
    }

    /**
     * Resets the counters and the timing values, then starts the track playing before the codec
     * exists. If the codec cannot be created, release frees the track and the method returns
     * false.
     */
    public boolean start() {
        if (!decoding) {
            inputCount = 0;
            outputCount = 0;
            inputTimeMs = 0;
            outputTimeMs = 0;
            delayMs = 0;
            buffering = true;
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate, channelMask, audioFormat,
                    bufferSize, AudioTrack.MODE_STREAM);
            audioTrack.play();

            try {
                codec = MediaCodec.createDecoderByType(mimeType);
                decoding = true;
            } catch (Exception e) {
                e.printStackTrace();
                release();
            }
        }

        return decoding;
    }

    @Override
    public void handle(Packet packet) {
        if (!decoding) {
            return;
        }
        boolean restart = false;
        // packetCount holds the value before the increment: 0 marks the config packet, and 1 marks
        // the first audio packet, whose queue time becomes inputTimeMs.
        int packetCount = inputCount++;
        if (packetCount == 0) {
            try {
                // decoder init
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, mimeType);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
                format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    format.setInteger(MediaFormat.KEY_OPERATING_RATE, (int) Short.MAX_VALUE);
                }
                // The first packet's bytes are passed to the codec as its codec-specific data
                // rather than decoded as audio.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(packet.data));
                codec.configure(format, null, null, 0x00000000);
                codec.start();

                // start decoder loop
                outputThread = new OutputThread();
                outputThread.start();
                // Returns so the config packet is never queued as input.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                release();
            }
        }

        // The minus one leaves out the config packet. Each packet counts as 2048 samples at 48 per
        // millisecond. For example, inputCount 14 and outputCount 1 give 12 packets, so 12*2048/48
        // = 512 ms.
        int bufferedSamples = inputCount - outputCount - 1;
        int bufferedMillis = (bufferedSamples * 2048) / 48;
        // Uses the same monitor as OutputThread, so only one side flips buffering and sends the
        // flag at a time.
        synchronized (this) {
            // Buffering ends only after the first decoded output and once more than 500 ms is
            // queued.
            if (buffering && outputCount > 0 && bufferedMillis > 500) {
                buffering = false;
                client.sendPacket(new FlagCommand((byte) 2, buffering).toPacket());
            }
        }
        if (!buffering) {
            String msg = "current buffered: " + bufferedMillis + " ms";
        }

        // queue packet data for decoding
        ByteBuffer src = ByteBuffer.wrap(packet.data);
        // One packet may span several input buffers. The wait is 1,000,000 µs, and a negative
        // index means the wait timed out and is retried.
        while (src.remaining() > 0) {
            int index;
            try {
                index = codec.dequeueInputBuffer(1000000);
            } catch (Exception e) {
                e.printStackTrace();
                restart = true;
                break;
            }
            if (index < 0) {
                continue;
            }
            // got buffer, fill it
            ByteBuffer dst = codec.getInputBuffers()[index];
            dst.clear();
            // Narrows src to what fits, then restores the limit so the rest goes into the next
            // buffer. A 3000-byte packet with 2048-byte buffers is sent as 2048 bytes and then
            // 952.
            if (dst.remaining() < src.remaining()) {
                src.limit(src.position() + dst.remaining());
            }
            dst.put(src);
            src.limit(src.capacity());
            try {
                // Every buffer is queued with presentation time 0 and no flags.
                codec.queueInputBuffer(index, 0, dst.position(), 0, 0);
                if (packetCount == 1) {
                    inputTimeMs = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
                e.printStackTrace();
                restart = true;
                break;
            }
        }
        // Any dequeue or queue failure tears the whole decoder down.
        if (restart) {
            release();
        }
    }

    /**
     * Drains decoded output into the AudioTrack until interrupted, until a codec call fails, or
     * until an end-of-stream buffer is seen. On exit it stops the codec and clears decoding.
     */
    private class OutputThread extends Thread {
        @Override
        public void run() {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            ByteBuffer[] buffers = codec.getOutputBuffers();
            while (!isInterrupted()) {
                int index;
                try {
                    index = codec.dequeueOutputBuffer(info, 1000000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The cached output buffer array must be fetched again after this signal.
                    buffers = codec.getOutputBuffers();
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat fmt = codec.getOutputFormat();
                } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                } else {
                    // output audio
                    outputCount++;
                    // The first output records the start-up delay. It falls back to 42 ms when no
                    // audio input time was recorded.
                    if (outputCount == 1) {
                        outputTimeMs = SystemClock.elapsedRealtime();
                        if (inputTimeMs != 0) {
                            delayMs = (int) (outputTimeMs - inputTimeMs);
                        } else {
                            delayMs = 42;
                        }
                    }

                    int bufferedSamples = inputCount - outputCount;
                    // Buffering starts again at 200 ms or less. For example, inputCount 6 and
                    // outputCount 1 give 4*2048/48 = 170 ms.
                    int bufferedMillis = (inputCount - outputCount - 1) * 2048 / 48;
                    synchronized (AudioDecoder.this) {
                        if (!buffering && bufferedMillis <= 200) {
                            buffering = true;
                            client.sendPacket(new FlagCommand((byte) 2, buffering).toPacket());
                        }
                    }
                    if (!buffering) {
                        String msg = "current buffered: " + bufferedMillis + " ms " + bufferedSamples + " samples";
                    }

                    ByteBuffer dst = buffers[index];
                    // Decoded data starts at info.offset and is info.size bytes long.
                    dst.position(info.offset);

                    // write out to audio track
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A blocking write makes this thread wait until the track has taken the
                        // data.
                        audioTrack.write(dst, info.size, AudioTrack.WRITE_BLOCKING);
                    } else {
                        // Grows the copy buffer when a decoded chunk is larger than it.
                        if (info.size > pcmBuffer.length) {
                            pcmBuffer = new byte[info.size];
                        }
                        dst.get(pcmBuffer, 0, info.size);
                        audioTrack.write(pcmBuffer, 0, info.size);
                    }

                    // release buffer
                    dst.clear();
                    codec.releaseOutputBuffer(index, false);

                    // check for end of stream
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lets start run again after the loop exits.
            decoding = false;
        }
    }
}
