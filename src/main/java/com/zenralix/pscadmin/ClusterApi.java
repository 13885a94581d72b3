/*
 * Sends cluster-wide requests to the "psc.rpc.cluster" queue. Each body is a MessagePack int
 * operation code followed by any arguments, and a matching RpcFuture subclass decodes the reply.
 * Host add and remove events arrive through subscriptions on "psc.pub" topics, and
 * HostStateListener callbacks run on the main thread.
 */
package com.zenralix.pscadmin;

import com.rabbitmq.client.Channel;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClusterApi {
    private AdminConnection connection;
    private String rpcQueue;

    public ClusterApi(AdminConnection connection) {
        this.connection = connection;
        this.rpcQueue = "psc.rpc.cluster";
    }

    public HostsFuture getClusterHosts() throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 0 lists all hosts and takes no arguments.
        packer.packInt(0);

        return new HostsFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public HostFuture getHost(String name) throws IOException {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // Operation 1 is followed by the host name.
        packer.packInt(1);
        packer.packString(name);

        return new HostFuture(connection,
                connection.request(
                        rpcQueue, packer.toByteArray()
                )
        );
    }

    public void subscribeHostState(String host, HostStateListener listener) throws IOException {
        // Without a connection the channel is null, and publish then throws IOException before
        // anything is registered.
        HostStateSubscription lsn = new HostStateSubscription(connection.getPublishChannel(), listener);
        // A null host subscribes to the global topic; host "h1" gives
        // "psc.pub.host.state.byhost.h1".
        if (host == null) {
            connection.publish("psc.pub.host.state.global", lsn);
        } else {
            connection.publish("psc.pub.host.state.byhost." + host, lsn);
        }
    }

    /**
     * Removes every subscription made with this listener, whatever host it was for.
     */
    public void unsubscribeHostState(HostStateListener listener) throws IOException {
        connection.unsubscribe(listener);
    }

    public static class HostFuture extends RpcFuture<Host> {
        public HostFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Host parse(MessageUnpacker unpacker) throws Exception {
            return new Host(unpacker);
        }
    }

    public static class HostsFuture extends RpcFuture<Host[]> {
        public HostsFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Host[] parse(MessageUnpacker unpacker) throws Exception {
            // The reply is a count followed by that many Host records back to back; a count of 0
            // yields an empty array.
            int sz = unpacker.unpackInt();
            List<Host> hosts = new ArrayList<>();
            for (int i = 0; i < sz; ++i) {
                hosts.add(new Host(unpacker));
            }
            return hosts.toArray(new Host[0]);
        }
    }

    private static class HostStateSubscription extends AdminConnection.CallbackConsumer<HostStateListener> {
        public HostStateSubscription(Channel channel, HostStateListener listener) {
            super(channel, listener);
        }

        @Override
        public void handleResult(MessageUnpacker unpacker) {
            try {
                String hostName = unpacker.unpackString();
                // The int is a State ordinal, 0 for ADDED and 1 for REMOVED; any other value
                // throws, the exception is printed, and the listener is not called.
                Host.State state = Host.State.values()[unpacker.unpackInt()];
                listener.onHostState(hostName, state);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public interface HostStateListener {
        void onHostState(String host, Host.State newState);
    }
}
