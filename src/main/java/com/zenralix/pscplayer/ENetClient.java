/*
 * Wraps a native ENet connection held as a pointer from nativeInit. connect drops any earlier poll
 * thread and connection, then connects and starts PollThread, which calls nativeProcess in a loop
 * and passes each received packet to dispatch. Calls from the caller side run under this object's
 * monitor. stop finalizes the native side and zeroes the pointer, after which sendPacket drops
 * packets.
 */
package com.zenralix.pscplayer;

import android.os.SystemClock;

import com.zenralix.pscplayer.packets.Packet;

import java.util.ArrayList;
import java.util.List;

class ENetClient extends PacketDispatcher {
    private long nativePointer;
    private PollThread pollThread;

    public ENetClient() {
        super();
        nativePointer = nativeInit(0, 0, 0);
    }

    /**
     * Joining first makes sure the poll loop has ended before the caller goes on to disconnect.
     */
    private void stopPollThread() {
        if (pollThread != null) {
            pollThread.interrupt();
            try {
                pollThread.join();
            } catch (InterruptedException interruptedexe) {
                interruptedexe.printStackTrace();
            }
            pollThread = null;
        }
    }

    @Override
    public void start2() {
        // Stops polling and then disconnects the native connection, leaving the native object
        // ready for another connect.
        synchronized (this) {
            stopPollThread();
            nativeDisconnect(nativePointer);
        }
    }

    @Override
    public void stop() {
        // Disconnects first, then frees the native object; the pointer is 0 afterwards.
        start2();
        synchronized (this) {
            nativeFinalize(nativePointer);
            nativePointer = 0;
        }
    }

    public boolean connect(String host, int port, Callback callback) {
        start2();
        synchronized (this) {
            // When this returns false, no poll thread is started.
            boolean result = nativeConnect(nativePointer, host, port, 11, 5000);
            if (result) {
                pollThread = new PollThread(callback);
                pollThread.start();
            }
            return result;
        }
    }

    @Override
    public void sendPacket(Packet packet) {
        // Packets sent without a channel go on channel 1.
        sendPacket(packet, 1);
    }

    public void sendPacket(Packet packet, int channel) {
        synchronized (this) {
            if (nativePointer != 0) {
                nativeSendPacket(nativePointer, packet, channel);
            }
        }
    }

    private class PollThread extends Thread {
        private Callback listener;

        PollThread(Callback listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void run() {
            setName("PollThread");
            List<Packet> packets = new ArrayList<>();
            // Runs until interrupted or until nativeProcess returns false; listener.onComplete is
            // called in both cases.
            while (!isInterrupted()) {
                long startTime = SystemClock.elapsedRealtime();
                boolean result = nativeProcess(nativePointer, packets);
                if (!result) {
                    break;
                }
                for (Packet p : packets) {
                    dispatch(p);
                }
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                // Paces each loop to at least 10 ms. For example, a pass taking 3 ms sleeps 7 ms,
                // and one taking 12 ms does not sleep.
                final long FPS = 10;
                if (elapsed < FPS) {
                    SystemClock.sleep(FPS - elapsed);
                }
            }
            listener.onComplete();
        }
    }

    private static native long nativeInit(int first, int second, int third);

    private static native void nativeFinalize(long pointer);

    private static native boolean nativeConnect(long pointer, String host, int port, int ch, int timeout);

    private static native void nativeDisconnect(long pointer);

    private static native boolean nativeProcess(long pointer, List<Packet> packets);

    private static native void nativeSendPacket(long pointer, Packet packet, int channel);

    static {
        System.loadLibrary("pscplayer");
    }
}
