/*
 * Carries packets over a WebSocket client. open closes any earlier socket, stores the Callback,
 * and connects to the URL, waiting up to 30 seconds. Each binary message becomes a Packet passed
 * to dispatch, and any close of the connection calls Callback.onComplete. start2 closes and
 * forgets the socket under this object's lock, and stop does the same on a background thread.
 * sendPacket writes binary frames while a socket exists.
 */
package com.zenralix.pscplayer;

import com.zenralix.pscplayer.packets.Packet;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class WebSocketSession extends PacketDispatcher {
    private WebSocketLink socket;
    private Callback listener;

    WebSocketSession() {
        socket = null;
    }

    private class WebSocketLink extends org.java_websocket.client.WebSocketClient {
        public WebSocketLink(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {

        }

        @Override
        public void onMessage(String message) {

        }

        @Override
        public void onMessage(ByteBuffer message) {
            // Only binary messages become packets; text messages are ignored.
            dispatch(new Packet(message));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {

            // Runs for every close, local or remote, including one started by start2.
            if (listener != null)
                listener.onComplete();
        }

        @Override
        public void onError(Exception ex) {

        }
    }

    @Override
    public void start2() {
        synchronized (this) {
            if (socket != null) {
                try {
                    socket.closeBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The socket is forgotten even when closeBlocking is interrupted, so the next
                    // open always starts fresh.
                    socket = null;
                }
            }
        }
    }

    @Override
    public void stop() {
        // Runs start2() on a new thread so the caller never waits for the lock or socket.closeBlocking().
        new Thread(new Runnable() {
            @Override
            public void run() {
                start2();
            }
        }).start();
    }

    public boolean open(String url, Callback listener) {
        try {
            start2();
            synchronized (this) {
                this.listener = listener;
                socket = new WebSocketLink(URI.create(url));
                // Disables Nagle's algorithm so small packets are sent at once rather than
                // batched.
                socket.setTcpNoDelay(true);
                try {
                    // The lock is held through the connect, so a concurrent start2 or stop waits
                    // for it. connectBlocking returns false on timeout or failure.
                    return socket.connectBlocking(30, TimeUnit.SECONDS);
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
        // Packets are dropped when no socket exists, and send errors, such as sending before the
        // connection opens, are printed and ignored.
        if (socket != null) {
            try {
                socket.send(packet.toByte());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
