/*
 * Sends VM commands for one host to the queue "psc.rpc.host.<host>". Each body starts with an int
 * operation code followed by that call's arguments, and the returned RpcFuture subclass decodes
 * the reply; only updateInstance goes to a per-instance queue instead. Subscriptions for VM state
 * and screenshot events take the most specific topic from a non-null instance, then host, then the
 * global topic. Their listener callbacks run on the main thread through
 * AdminConnection.CallbackConsumer.
 */
package com.zenralix.pscadmin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rabbitmq.client.Channel;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VmApi {
    private AdminConnection connection;
    private String rpcQueue;

    public VmApi(AdminConnection connection, String host) {
        this.connection = connection;
        // Host "h1" gives the queue "psc.rpc.host.h1".
        this.rpcQueue = "psc.rpc.host." + host;
    }

    public RpcFuture.VoidFuture createVm(String name, int cpuCount, long memSize, String image, String key) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 0; the arguments go out as name, cpu count, memory as a 64-bit long, image and
        // key, in that order.
        packer.packInt(0);
        packer.packString(name);
        packer.packInt(cpuCount);
        packer.packLong(memSize);
        packer.packString(image);
        packer.packString(key);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public AccessTokenFuture getAccessToken(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 2; AccessToken decodes the reply in its own field order.
        packer.packInt(2);
        packer.packString(name);

        return new AccessTokenFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public InstanceFuture getInstance(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 9 fetches a single instance by name.
        packer.packInt(9);
        packer.packString(name);

        return new InstanceFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public ScreenshotFuture getScreenshot(String instance) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 7; the reply carries the image as MessagePack binary data.
        packer.packInt(7);
        packer.packString(instance);

        return new ScreenshotFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture thawVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 11, followed only by the VM name.
        packer.packInt(11);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                    rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture startVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 4, followed only by the VM name.
        packer.packInt(4);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                    rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture stopVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 3, followed only by the VM name.
        packer.packInt(3);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                    rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture freezeVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 5, followed only by the VM name.
        packer.packInt(5);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                    rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture deleteVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 1, followed only by the VM name.
        packer.packInt(1);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture updateInstance(String instance, String token) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 10 carries only the token, since the queue itself names the instance: "vm1" is
        // sent to "psc.rpc.instance.vm1" whatever host this VmApi was built for.
        packer.packInt(10);
        packer.packString(token);
        String queue = "psc.rpc.instance." + instance;

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                        queue, packer.toByteArray()
                )
        );
    }

    public RpcFuture.VoidFuture rebootVm(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 6, followed only by the VM name.
        packer.packInt(6);
        packer.packString(name);

        return new RpcFuture.VoidFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public InstancesFuture listInstances() throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 8 takes no arguments.
        packer.packInt(8);

        return new InstancesFuture(connection,
                connection.request(
                    rpcQueue, packer.toByteArray()
                )
        );
    }

    public void subscribeVmState(String host, String instance, VmStateListener listener) throws IOException {
        VmStateSubscription lsn = new VmStateSubscription(connection.getPublishChannel(), listener);
        // A non-null instance wins even when host is also given; host "h1" alone gives
        // "psc.pub.vm.state.byhost.h1", and both null give the global topic.
        if (instance != null) {
            connection.publish("psc.pub.vm.state.byvm." + instance, lsn);
        } else if (host != null) {
            connection.publish("psc.pub.vm.state.byhost." + host, lsn);
        } else {
            connection.publish("psc.pub.vm.state.global", lsn);
        }
    }

    /**
     * Removes every consumer registered for this listener, whichever topics they were on.
     */
    public void unsubscribeVmState(VmStateListener listener) throws IOException {
        connection.unsubscribe(listener);
    }

    public void subscribeScreenshot(String host, String instance, ScreenshotListener listener) throws IOException {
        ScreenshotSubscription lsn = new ScreenshotSubscription(connection.getPublishChannel(), listener);
        // Chooses the topic in the same instance, host, global order as subscribeVmState.
        if (instance != null) {
            connection.publish("psc.pub.vm.screenshot.byvm." + instance, lsn);
        } else if (host != null) {
            connection.publish("psc.pub.vm.screenshot.byhost." + host, lsn);
        } else {
            connection.publish("psc.pub.vm.screenshot.global", lsn);
        }
    }

    public void unsubscribeScreenshot(ScreenshotListener listener) throws IOException {
        connection.unsubscribe(listener);
    }

    public static class ScreenshotFuture extends RpcFuture<Bitmap> {
        public ScreenshotFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Bitmap parse(MessageUnpacker unpacker) throws Exception {
            // The header gives the payload length in bytes, and the raw bytes follow it.
            int len = unpacker.unpackBinaryHeader();
            byte[] data = readPayload(unpacker, len);

            // decodeByteArray returns null when the bytes are not a decodable image, so the
            // future's value can be null.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        /**
         * Copies the payload through a buffer of at most 8192 bytes; readPayload(byte[]) fills the
         * whole array, so a last partial chunk gets an array of exactly its size. A length of
         * 20000 reads 8192, 8192 and then 3616 bytes; a length of 0 reads nothing and returns an
         * empty array.
         */
        private static byte[] readPayload(MessageUnpacker unpacker, int len) throws IOException {
            // A negative length is rejected before any buffer is sized from it.
            if (len < 0) {
                throw new IOException("Invalid payload length: " + len);
            }
            int chunkSize = Math.min(len, 8192);
            ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
            byte[] chunk = new byte[chunkSize];
            int remaining = len;
            while (remaining > 0) {
                int n = Math.min(remaining, chunk.length);
                byte[] part = n == chunk.length ? chunk : new byte[n];
                unpacker.readPayload(part);
                out.write(part, 0, n);
                remaining -= n;
            }
            return out.toByteArray();
        }
    }

    public static class AccessTokenFuture extends RpcFuture<AccessToken> {
        public AccessTokenFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected AccessToken parse(MessageUnpacker unpacker) throws Exception {
            return new AccessToken(unpacker);
        }
    }

    public static class InstanceFuture extends RpcFuture<Instance> {
        public InstanceFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Instance parse(MessageUnpacker unpacker) throws Exception {
            return new Instance(unpacker);
        }
    }

    public static class InstancesFuture extends RpcFuture<Instance[]> {
        public InstancesFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Instance[] parse(MessageUnpacker unpacker) throws Exception {
            // The reply is a count followed by that many Instance records; a count of 0 gives an
            // empty array.
            int sz = unpacker.unpackInt();
            List<Instance> instances = new ArrayList<>();
            for (int i = 0; i < sz; ++i) {
                instances.add(new Instance(unpacker));
            }
            return instances.toArray(new Instance[0]);
        }
    }


    private static class VmStateSubscription extends AdminConnection.CallbackConsumer<VmStateListener> {
        public VmStateSubscription(Channel channel, VmStateListener listener) {
            super(channel, listener);
        }

        @Override
        public void handleResult(MessageUnpacker unpacker) {
            try {
                // Message order: host, instance, removed flag, frozen flag, state ordinal.
                String hostName = unpacker.unpackString();
                String instanceName = unpacker.unpackString();
                boolean isRemoved = unpacker.unpackBoolean();
                boolean isFrozen = unpacker.unpackBoolean();
                // The state is decoded even for removals, so a bad ordinal throws and no callback
                // runs at all.
                Instance.State state = Instance.State.values()[unpacker.unpackInt()];

                // Removal takes precedence over frozen, and the new state is reported only when
                // neither flag is set.
                if (isRemoved) {
                    listener.onVmRemoved(hostName, instanceName);
                } else if (isFrozen) {
                    listener.onVmFrozen(hostName, instanceName);
                } else {
                    listener.onVmStateChanged(hostName, instanceName, state);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static class ScreenshotSubscription extends AdminConnection.CallbackConsumer<ScreenshotListener> {
        public ScreenshotSubscription(Channel channel, ScreenshotListener listener) {
            super(channel, listener);
        }

        @Override
        public void handleResult(MessageUnpacker unpacker) {
            try {
                // The message holds only the host and instance names, with no image bytes.
                String hostName = unpacker.unpackString();
                String instanceName = unpacker.unpackString();
                listener.onScreenshot(hostName, instanceName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public interface VmStateListener {
        void onVmFrozen(String host, String instance);

        void onVmStateChanged(String host, String instance, Instance.State newState);

        void onVmRemoved(String host, String instance);
    }

    public interface ScreenshotListener {
        void onScreenshot(String host, String instance);
    }
}
