package standin.webrtc;

import com.zenralix.pscplayer.packets.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native half of com.zenralix.pscplayer.ENetClient (the pscplayer library's
 * ENet host, which is not rebuilt): nothing to load; a handle is a loopback TCP link to the peer's
 * ENet port that carries the same Packets, each as Packet.toByte writes it (the channel byte, then
 * the payload) after its int length. No media either way.
 */
@Implements(className = "com.zenralix.pscplayer.ENetClient")
public class ShadowENetClient {

    private static final class Link {
        Socket socket;
        DataOutputStream out;
        final LinkedBlockingQueue<Packet> received = new LinkedBlockingQueue<>();
        volatile boolean open;
    }

    private static final Map<Long, Link> links = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeInit(int first, int second, int third) {
        long handle = handles.incrementAndGet();
        links.put(handle, new Link());
        return handle;
    }

    @Implementation
    protected static boolean nativeConnect(long pointer, String host, int port, int ch, int timeout) {
        Link link = links.get(pointer);
        try {
            link.socket = new Socket();
            link.socket.connect(new InetSocketAddress(host, port), timeout);
            link.out = new DataOutputStream(link.socket.getOutputStream());
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            link.open = true;
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        link.received.add(new Packet(ByteBuffer.wrap(frame)));
                    }
                } catch (IOException e) {
                    link.open = false;
                }
            }, "enet-link");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Hands over the packets received since the last pass; false once the link is closed. */
    @Implementation
    protected static boolean nativeProcess(long pointer, List<Packet> packets) {
        Link link = links.get(pointer);
        packets.clear();
        link.received.drainTo(packets);
        return link.open || !packets.isEmpty();
    }

    @Implementation
    protected static void nativeSendPacket(long pointer, Packet packet, int channel) {
        Link link = links.get(pointer);
        if (link == null || link.out == null) {
            return;
        }
        byte[] bytes = packet.toByte();
        try {
            synchronized (link) {
                link.out.writeInt(bytes.length);
                link.out.write(bytes);
                link.out.flush();
            }
        } catch (IOException e) {
            link.open = false;
        }
    }

    @Implementation
    protected static void nativeDisconnect(long pointer) {
        Link link = links.get(pointer);
        if (link != null && link.socket != null) {
            try {
                link.socket.close();
            } catch (IOException e) {
                // already closed
            }
            link.open = false;
        }
    }

    @Implementation
    protected static void nativeFinalize(long pointer) {
        links.remove(pointer);
    }
}
