package standin;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the server that commands a cluster's hosts and VMs (the admin demo's
 * com.zenralix.pscadmin talks to it), which is not rebuilt. It answers the msgpack RPCs that
 * arrive through a RabbitMQ broker on the direct exchange psc.rpc (queues psc.rpc.cluster,
 * psc.rpc.host.&lt;host&gt;, psc.rpc.instance.&lt;vm&gt;) to each request's replyTo with its
 * correlationId: the APIResult ordinal, then the result. It publishes host and VM events on
 * psc.pub. State lives in memory and changes only with the requests and a test's calls.
 */
public class ClusterServer {
    /** APIResult ordinals. */
    static final int SUCCESS = 0, ERROR_DUPLICATE = 3, ERROR_NOT_FOUND = 4, ERROR_CAPACITY_REACHED = 5,
            ERROR_INSTANCE_STATE = 8;
    /** Instance.State ordinals. */
    public static final int STOPPED = 0, RUNNING = 2;

    public static final class Vm {
        public final String host;
        public final String name;
        final int cpu;
        final long memMb;
        final String image;
        public volatile int state;
        public final List<String> installed = new ArrayList<>();

        Vm(String host, String name, int cpu, long memMb, String image, int state) {
            this.host = host;
            this.name = name;
            this.cpu = cpu;
            this.memMb = memMb;
            this.image = image;
            this.state = state;
        }
    }

    private static final class HostEntry {
        String name, address, cpuModel, gpuModel;
        int memMb, maxInstances, maxViewers, codecs;
        final Map<String, Vm> vms = new LinkedHashMap<>();
    }

    private final Map<String, HostEntry> hosts = new LinkedHashMap<>();
    private final Map<String, Vm> tokens = new LinkedHashMap<>();
    private String peerHost;
    private int peerEnetPort = -1, peerWebrtcPort = -1;
    private Connection connection;
    private Channel channel;
    private String queue;

    /** Connects to the broker (amqp://user:pass@host:port), declares the exchanges and serves. */
    public synchronized void start(String uri) throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUri(uri);
        connection = factory.newConnection();
        channel = connection.createChannel();
        channel.exchangeDeclare("psc.rpc", "direct");
        channel.exchangeDeclare("psc.pub", "direct");
        queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, "psc.rpc", "psc.rpc.cluster");
        channel.basicConsume(queue, true, new DefaultConsumer(channel) {
            @Override
            public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                MessageBufferPacker reply = MessagePack.newDefaultBufferPacker();
                try (MessageUnpacker request = MessagePack.newDefaultUnpacker(body)) {
                    answer(envelope.getRoutingKey(), request, reply);
                }
                AMQP.BasicProperties props = new AMQP.BasicProperties.Builder().correlationId(properties.getCorrelationId()).build();
                channel.basicPublish("psc.rpc", properties.getReplyTo(), props, reply.toByteArray());
            }
        });
    }

    public synchronized void addHost(String name, String address, String cpuModel, String gpuModel, int memMb,
                                     int maxInstances, int maxViewers, int codecs) throws IOException {
        HostEntry host = new HostEntry();
        host.name = name;
        host.address = address;
        host.cpuModel = cpuModel;
        host.gpuModel = gpuModel;
        host.memMb = memMb;
        host.maxInstances = maxInstances;
        host.maxViewers = maxViewers;
        host.codecs = codecs;
        hosts.put(name, host);
        channel.queueBind(queue, "psc.rpc", "psc.rpc.host." + name);
        hostEvent(name, 0);
    }

    public synchronized void removeHost(String name) throws IOException {
        HostEntry host = hosts.remove(name);
        channel.queueUnbind(queue, "psc.rpc", "psc.rpc.host." + name);
        for (Vm vm : host.vms.values()) {
            channel.queueUnbind(queue, "psc.rpc", "psc.rpc.instance." + vm.name);
        }
        hostEvent(name, 1);
    }

    public synchronized void addVm(String host, String name, int cpu, long memMb, String image, int state) throws IOException {
        Vm vm = new Vm(host, name, cpu, memMb, image, state);
        hosts.get(host).vms.put(name, vm);
        channel.queueBind(queue, "psc.rpc", "psc.rpc.instance." + name);
        vmEvent(vm, true, false);
    }

    public synchronized Vm vm(String host, String name) {
        return hosts.get(host).vms.get(name);
    }

    /** What the access tokens name: the player's peer; a negative port is that transport off. */
    public synchronized void setPlayerPeer(String host, int enetPort, int webrtcPort) {
        peerHost = host;
        peerEnetPort = enetPort;
        peerWebrtcPort = webrtcPort;
    }

    public synchronized Vm vmForAccessToken(String token) {
        return tokens.get(token);
    }

    private synchronized void answer(String key, MessageUnpacker in, MessageBufferPacker out) throws IOException {
        int code = in.unpackInt();
        if (key.equals("psc.rpc.cluster")) {
            if (code == 0) {
                out.packInt(SUCCESS).packInt(hosts.size());
                for (HostEntry host : hosts.values()) {
                    pack(host, out);
                }
            } else if (code == 1) {
                HostEntry host = hosts.get(in.unpackString());
                if (host == null) {
                    out.packInt(ERROR_NOT_FOUND);
                } else {
                    pack(host, out.packInt(SUCCESS));
                }
            }
            return;
        }
        if (key.startsWith("psc.rpc.instance.")) {
            Vm vm = find(key.substring("psc.rpc.instance.".length()));
            if (code == 10 && vm != null) {
                vm.installed.add(in.unpackString());
                out.packInt(SUCCESS);
                screenshotEvent(vm);
            } else {
                out.packInt(ERROR_NOT_FOUND);
            }
            return;
        }
        HostEntry host = hosts.get(key.substring("psc.rpc.host.".length()));
        if (host == null) {
            out.packInt(ERROR_NOT_FOUND);
            return;
        }
        if (code == 8) {
            out.packInt(SUCCESS).packInt(host.vms.size());
            for (Vm vm : host.vms.values()) {
                pack(vm, out);
            }
            return;
        }
        String name = in.unpackString();
        Vm vm = host.vms.get(name);
        if (code == 0) {
            int cpu = in.unpackInt();
            long mem = in.unpackLong();
            String image = in.unpackString();
            if (vm != null) {
                out.packInt(ERROR_DUPLICATE);
            } else if (host.vms.size() >= host.maxInstances) {
                out.packInt(ERROR_CAPACITY_REACHED);
            } else {
                out.packInt(SUCCESS);
                addVm(host.name, name, cpu, mem, image, STOPPED);
            }
            return;
        }
        if (vm == null) {
            out.packInt(ERROR_NOT_FOUND);
            return;
        }
        switch (code) {
            case 9:
                pack(vm, out.packInt(SUCCESS));
                return;
            case 7:
                byte[] png = png(vm);
                out.packInt(SUCCESS).packBinaryHeader(png.length).writePayload(png);
                return;
            case 2:
                if (vm.state != RUNNING) {
                    out.packInt(ERROR_INSTANCE_STATE);
                    return;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, vm);
                out.packInt(SUCCESS).packString(peerHost != null ? peerHost : host.address).packInt(peerEnetPort)
                        .packString(token).packInt(-1).packInt(peerWebrtcPort);
                return;
            case 4: // start
                control(vm, vm.state == STOPPED, RUNNING, out);
                return;
            case 5: // stop
                control(vm, vm.state == RUNNING, STOPPED, out);
                return;
            case 3: // restart
                control(vm, vm.state == RUNNING || vm.state == STOPPED, RUNNING, out);
                return;
            case 6: // factory reset: the installed apps are gone, the VM is left stopped
                if (vm.state == RUNNING || vm.state == STOPPED) {
                    vm.installed.clear();
                }
                control(vm, vm.state == RUNNING || vm.state == STOPPED, STOPPED, out);
                return;
            case 1: // unregister
            case 11: // remove, data gone
                if (vm.state != STOPPED) {
                    out.packInt(ERROR_INSTANCE_STATE);
                    return;
                }
                host.vms.remove(name);
                if (code == 11) {
                    vm.installed.clear();
                }
                channel.queueUnbind(queue, "psc.rpc", "psc.rpc.instance." + name);
                out.packInt(SUCCESS);
                vmEvent(vm, false, true);
                return;
            default:
                out.packInt(ERROR_NOT_FOUND);
        }
    }

    private void control(Vm vm, boolean allowed, int state, MessageBufferPacker out) throws IOException {
        if (!allowed) {
            out.packInt(ERROR_INSTANCE_STATE);
            return;
        }
        vm.state = state;
        out.packInt(SUCCESS);
        vmEvent(vm, false, false);
        screenshotEvent(vm);
    }

    private Vm find(String name) {
        for (HostEntry host : hosts.values()) {
            if (host.vms.containsKey(name)) {
                return host.vms.get(name);
            }
        }
        return null;
    }

    private static void pack(HostEntry host, MessagePacker out) throws IOException {
        out.packString(host.name).packString(host.address).packString(host.cpuModel).packString(host.gpuModel)
                .packInt(host.memMb).packInt(host.maxInstances).packInt(host.maxViewers).packInt(host.codecs);
    }

    private static void pack(Vm vm, MessagePacker out) throws IOException {
        out.packString(vm.name).packInt(vm.cpu).packInt((int) vm.memMb).packString(vm.host).packString(vm.image)
                .packInt(vm.state);
    }

    private void hostEvent(String host, int state) throws IOException {
        MessageBufferPacker body = MessagePack.newDefaultBufferPacker();
        body.packString(host).packInt(state);
        channel.basicPublish("psc.pub", "psc.pub.host.state.global", null, body.toByteArray());
        channel.basicPublish("psc.pub", "psc.pub.host.state.byhost." + host, null, body.toByteArray());
    }

    /** A new VM carries the first flag, a gone one the second, a state change neither. */
    private void vmEvent(Vm vm, boolean added, boolean gone) throws IOException {
        MessageBufferPacker body = MessagePack.newDefaultBufferPacker();
        body.packString(vm.host).packString(vm.name).packBoolean(added).packBoolean(gone).packInt(vm.state);
        channel.basicPublish("psc.pub", "psc.pub.vm.state.global", null, body.toByteArray());
        channel.basicPublish("psc.pub", "psc.pub.vm.state.byhost." + vm.host, null, body.toByteArray());
        channel.basicPublish("psc.pub", "psc.pub.vm.state.byvm." + vm.name, null, body.toByteArray());
    }

    private void screenshotEvent(Vm vm) throws IOException {
        MessageBufferPacker body = MessagePack.newDefaultBufferPacker();
        body.packString(vm.host).packString(vm.name);
        channel.basicPublish("psc.pub", "psc.pub.vm.screenshot.global", null, body.toByteArray());
        channel.basicPublish("psc.pub", "psc.pub.vm.screenshot.byhost." + vm.host, null, body.toByteArray());
        channel.basicPublish("psc.pub", "psc.pub.vm.screenshot.byvm." + vm.name, null, body.toByteArray());
    }

    /** The VM's screen: green while running, grey otherwise, a white bar per installed app. */
    private static byte[] png(Vm vm) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(vm.state == RUNNING ? new Color(0x2e7d32) : new Color(0x616161));
        g.fillRect(0, 0, 90, 160);
        g.setColor(Color.WHITE);
        for (int i = 0; i < vm.installed.size(); i++) {
            g.fillRect(10, 10 + 12 * i, 70, 8);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
