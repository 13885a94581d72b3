package com.zenralix.pscplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.zenralix.pscplayer.packets.LoginCommand;
import com.zenralix.pscplayer.packets.Packet;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WebRTC signalling link: one binary frame is one packet, channel byte first, both ways. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketSessionTest {

    @Test
    public void framesArePacketsOnTheirChannelAndCloseIsReported() throws Exception {
        BlockingQueue<byte[]> fromClient = new LinkedBlockingQueue<>();
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer peer = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.send(new byte[] {8, 30, 0, 0, 0}); // an fps report: channel 8, LE int 30
            }
            @Override public void onMessage(WebSocket conn, ByteBuffer message) {
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);
                fromClient.add(bytes);
            }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { started.countDown(); }
        };
        peer.start();
        assertTrue(started.await(10, TimeUnit.SECONDS));

        WebSocketSession session = new WebSocketSession();
        List<Packet> fps = new ArrayList<>();
        session.setChannelHandler(8, fps::add);
        CountDownLatch closed = new CountDownLatch(1);
        assertTrue(session.open("ws://127.0.0.1:" + peer.getPort(), closed::countDown));

        session.sendPacket(new LoginCommand("vm-1", "0123456789abcdef0123456789abcdef").toPacket());
        byte[] login = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals(70, login.length);
        assertArrayEquals(new byte[] {0, 1, 2, 0, 0, 0}, java.util.Arrays.copyOf(login, 6));
        assertEquals("vm-1", new String(login, 6, 4));
        assertEquals(0, login[10]);
        assertEquals("0123456789abcdef0123456789abcdef", new String(login, 38, 32));

        for (int i = 0; i < 500 && fps.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, fps.size());
        assertEquals(8, fps.get(0).channel);
        assertArrayEquals(new byte[] {30, 0, 0, 0}, fps.get(0).data);

        session.start2();
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        peer.stop();
    }
}
