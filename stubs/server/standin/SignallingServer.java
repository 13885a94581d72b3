package standin;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for a cloud phone's signalling peer: the phone's side of the stream, a machine that is
 * not rebuilt. A WebSocket server on 127.0.0.1 with links at /agent/&lt;instanceName&gt;/webrtc;
 * one binary frame is one packet, the channel byte then the little-endian payload. It checks the
 * login against the access tokens the ApiServer issued (GetAccessToken2), offers one H.264 video
 * m-line when the stream starts, keeps the viewer's answer, candidates, control state and input,
 * and sends no media.
 */
public class SignallingServer {

    /** One ViewerTouchEvent: contacts as {id, x, y, pressure}, keys as {code, pressed 1/0}. */
    public static final class Input {
        public final List<int[]> contacts = new ArrayList<>();
        public final List<int[]> keys = new ArrayList<>();
    }

    /** What one phone knows of its viewer. */
    private static final class Phone {
        final List<Input> inputs = new CopyOnWriteArrayList<>();
        final List<String> candidates = new CopyOnWriteArrayList<>();
        volatile String answer;
        volatile boolean controlling;
        volatile boolean loggedIn;
        volatile WebSocket link;
    }

    private final ApiServer api;
    private final Map<String, Phone> phones = new ConcurrentHashMap<>();
    private WebSocketServer server;
    private volatile ClusterServer cluster;
    private java.net.ServerSocket enet;

    public SignallingServer(ApiServer api) {
        this.api = api;
    }

    /** Starts on 127.0.0.1 at port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) {
        CountDownLatch started = new CountDownLatch(1);
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                String name = path.startsWith("/agent/") && path.endsWith("/webrtc")
                        ? path.substring(7, path.length() - 7) : "";
                conn.setAttachment(name);
                phone(name).link = conn;
            }

            @Override
            public void onMessage(WebSocket conn, ByteBuffer message) {
                receive(conn, conn.getAttachment(), message.order(ByteOrder.LITTLE_ENDIAN));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("signalling server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server.getPort();
    }

    public String hostPort() {
        return "127.0.0.1:" + server.getPort();
    }

    public synchronized void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Also serves the admin demo's players: a link at the root path logs in with a token the
     * cluster issued for the VM named as device, and an ENet link (the ENetClient host stand-in's
     * loopback TCP, one packet a frame after its int length) on the returned port.
     */
    public synchronized int serveCluster(ClusterServer cluster) throws java.io.IOException {
        this.cluster = cluster;
        if (enet == null) {
            enet = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        java.net.Socket link = enet.accept();
                        Thread reader = new Thread(() -> enetLink(link), "enet-peer");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (java.io.IOException e) {
                        return;
                    }
                }
            }, "enet-accept");
            accept.setDaemon(true);
            accept.start();
        }
        return enet.getLocalPort();
    }

    private boolean clusterToken(String device, String token) {
        ClusterServer known = cluster;
        ClusterServer.Vm vm = known == null ? null : known.vmForAccessToken(token);
        return vm != null && vm.name.equals(device);
    }

    /**
     * ENet: LoginCommand gets a LoginResponse (no video or audio codec: it sends no media),
     * StartStreamCommand its ControlResponse; input is kept.
     */
    private void enetLink(java.net.Socket link) {
        try (java.io.DataInputStream in = new java.io.DataInputStream(link.getInputStream());
             java.io.DataOutputStream out = new java.io.DataOutputStream(link.getOutputStream())) {
            Phone phone = phone("");
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                ByteBuffer packet = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
                int channel = packet.get();
                byte[] reply = null;
                if (channel == 3) {
                    phone.inputs.add(touch(packet));
                } else if (channel == 0 && packet.get() == 1) {
                    packet.getShort();
                    packet.getShort();
                    String device = field(packet);
                    phone = phone(device);
                    phone.loggedIn = clusterToken(device, field(packet));
                    reply = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0).put((byte) 1)
                            .put((byte) (phone.loggedIn ? 0 : 3)).put((byte) 30).putShort((short) 720)
                            .putShort((short) 1280).put((byte) 0).putInt(44100).put((byte) 2).put((byte) 0)
                            .putShort((short) 4096).array();
                } else if (channel == 0 && packet.get(1) == 2 && phone.loggedIn) {
                    reply = new byte[] {0, 2, 0};
                }
                if (reply != null) {
                    out.writeInt(reply.length);
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (java.io.IOException e) {
            // the viewer closed the link
        }
    }

    // ---- the calls tests make ----

    /** The touch and key events the viewer sent to this phone, oldest first. */
    public List<Input> inputs(String name) {
        return phone(name).inputs;
    }

    /** The SDP of the viewer's last answer, or null. */
    public String answer(String name) {
        return phone(name).answer;
    }

    /** Whether the viewer holds touch control of this phone (commands 6 and 7). */
    public boolean controlling(String name) {
        return phone(name).controlling;
    }

    /** The phone stops its screen capture: ControlResponse {5,0}; a new stream start answers anew. */
    public void stopCapture(String name) {
        Phone phone = phone(name);
        phone.answer = null;
        send(phone.link, 5, 0);
    }

    /** The phone closes the link. */
    public void drop(String name) {
        WebSocket link = phone(name).link;
        if (link != null) {
            link.close();
        }
    }

    // ---- the phone's side ----

    private Phone phone(String name) {
        return phones.computeIfAbsent(name, n -> new Phone());
    }

    private void receive(WebSocket conn, String name, ByteBuffer packet) {
        Phone phone = phone(name);
        int channel = packet.get();
        if (channel == 3) {
            phone.inputs.add(touch(packet));
            return;
        }
        if (channel != 0 || !packet.hasRemaining()) {
            return;
        }
        int command = packet.get();
        switch (command) {
            case 1:
                login(conn, name, phone, packet);
                break;
            case 2:
                if (phone.loggedIn) {
                    startStream(conn);
                }
                break;
            case 3:
                send(conn, 3, 0);
                break;
            case 6:
            case 7:
                phone.controlling = command == 6;
                send(conn, command, 0);
                break;
            case 8:
                packet.getInt();
                phone.candidates.add(pair(packet)[1]);
                break;
            case 9: {
                String[] sdp = pair(packet);
                if ("answer".equals(sdp[0])) {
                    phone.answer = sdp[1];
                }
                break;
            }
            default:
                break;
        }
    }

    /** Two lengths, then the two strings (an SDP's type and text, a candidate's mid and line). */
    private static String[] pair(ByteBuffer packet) {
        byte[] first = new byte[packet.getInt()];
        byte[] second = new byte[packet.getInt()];
        packet.get(first).get(second);
        return new String[] {new String(first, StandardCharsets.UTF_8), new String(second, StandardCharsets.UTF_8)};
    }

    /** LoginCommand: versions, then 32-byte device id and token fields. */
    private void login(WebSocket conn, String name, Phone phone, ByteBuffer packet) {
        packet.getShort();
        packet.getShort();
        String deviceId = field(packet);
        String token = field(packet);
        phone.loggedIn = deviceId.equals(name) && name.equals(api.instanceForAccessToken(token));
        if (name.isEmpty() && clusterToken(deviceId, token)) {
            // the admin demo's player links at the root path: the phone is the VM named as device
            conn.setAttachment(deviceId);
            phone = phone(deviceId);
            phone.link = conn;
            phone.loggedIn = true;
        }
        byte[] ice = "stun:127.0.0.1:3478".getBytes(StandardCharsets.UTF_8);
        ByteBuffer reply = ByteBuffer.allocate(1 + 11 + ice.length).order(ByteOrder.LITTLE_ENDIAN);
        reply.put((byte) 0).put((byte) 1).put((byte) (phone.loggedIn ? 0 : 3)).put((byte) 30)
                .putShort((short) 720).putShort((short) 1280).putShort((short) 4096)
                .putShort((short) ice.length).put(ice);
        conn.send(reply.array());
    }

    private static String field(ByteBuffer packet) {
        byte[] bytes = new byte[32];
        packet.get(bytes);
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** The offer (one H.264 video m-line), one host candidate, then the stream start's reply. */
    private void startStream(WebSocket conn) {
        String offer = "v=0\r\n"
                + "o=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\n"
                + "s=-\r\n"
                + "t=0 0\r\n"
                + "a=group:BUNDLE 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
                + "c=IN IP4 0.0.0.0\r\n"
                + "a=ice-ufrag:phone\r\n"
                + "a=ice-pwd:phonephonephonephonephone\r\n"
                + "a=setup:actpass\r\n"
                + "a=mid:0\r\n"
                + "a=sendonly\r\n"
                + "a=rtcp-mux\r\n"
                + "a=rtpmap:96 H264/90000\r\n"
                + "a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n";
        conn.send(strings(9, -1, "offer", offer));
        conn.send(strings(8, 0, "0", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"));
        send(conn, 2, 0);
    }

    /** SdpCommand (index -1) or IceCandidateCommand: command, [index], both lengths, both strings. */
    private static byte[] strings(int command, int index, String first, String second) {
        byte[] a = first.getBytes(StandardCharsets.UTF_8);
        byte[] b = second.getBytes(StandardCharsets.UTF_8);
        ByteBuffer packet = ByteBuffer.allocate(2 + (index >= 0 ? 4 : 0) + 8 + a.length + b.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) 0).put((byte) command);
        if (index >= 0) {
            packet.putInt(index);
        }
        packet.putInt(a.length).putInt(b.length).put(a).put(b);
        return packet.array();
    }

    /** A ControlResponse {command, status} on channel 0. */
    private static void send(WebSocket conn, int command, int status) {
        if (conn != null && conn.isOpen()) {
            conn.send(new byte[] {0, (byte) command, (byte) status});
        }
    }

    /** ViewerTouchEvent: the counts, 8 bytes a contact, 3 a key. */
    private static Input touch(ByteBuffer packet) {
        Input input = new Input();
        int contacts = packet.get() & 0xff;
        int keys = packet.get() & 0xff;
        for (int i = 0; i < contacts; i++) {
            input.contacts.add(new int[] {packet.getShort(), packet.getShort(), packet.getShort(), packet.getShort()});
        }
        for (int i = 0; i < keys; i++) {
            input.keys.add(new int[] {packet.getShort(), packet.get()});
        }
        return input;
    }
}
