package com.zenralix.pscplayer;

import com.zenralix.pscplayer.packets.Packet;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Incoming ByteBuffer messages on the link are wrapped as Packets and passed to dispatch().
 */
public class WebSocketSession extends PacketDispatcher {
    private WebSocketLink socket;
    private Callback listener;

    WebSocketSession() {
        socket = null;
    }

    private class WebSocketLink extends e.a.f.a_2 {
        public WebSocketLink(URI uri) {
            super(uri);
        }

        @Override
        public void a(e.a.j.h handshakedata) {

        }

        @Override
        public void a(String message) {

        }

        @Override
        public void a(ByteBuffer message) {
            dispatch(new Packet(message));
        }

        @Override
        public void a(int code, String reason, boolean remote) {

            // The (int, String, boolean) callback notifies listener.onComplete().
            if (listener != null)
                listener.onComplete();
        }

        @Override
        public void a(Exception ex) {

        }
    }

    @Override
    public void start2() {
        // Shared lock with open(). socket is cleared in finally even when interrupted.
        synchronized (this) {
            if (socket != null) {
                try {
                    socket.g();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    socket = null;
                }
            }
        }
    }

    @Override
    public void stop() {
        // Runs start2() on a new thread so the caller never waits for the lock or socket.g().
        new Thread(new Runnable() {
            @Override
            public void run() {
                start2();
            }
        }).start();
    }

    public boolean open(String url, Callback listener) {
        try {
            // Any previous link is torn down first. The method returns false on interrupt or any
            // exception.
            start2();
            synchronized (this) {
                this.listener = listener;
                socket = new WebSocketLink(URI.create(url));
                socket.b(true);
                try {
                    return socket.a(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void sendPacket(Packet packet) {
        // With no link, packets are dropped silently.
        if (socket != null) {
            try {
                socket.a(packet.toByte());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
