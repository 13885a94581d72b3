package com.zenralix.pscadmin;

import com.rabbitmq.client.r1;

import org.msgpack.core.a_2;
import org.msgpack.core.b_2;
import org.msgpack.core.d_2;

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
        // The first value packed distinguishes the call on the cluster queue: 0 here, 1 in
        // getHost.
        a_2 packer = b_2.a();
        packer.a(0);

        return new HostsFuture(connection,
                connection.request(
                        rpcQueue, packer.a()
                )
        );
    }

    public HostFuture getHost(String name) throws IOException {
        a_2 packer = b_2.a();
        packer.a(1);
        packer.e(name);

        return new HostFuture(connection,
                connection.request(
                        rpcQueue, packer.a()
                )
        );
    }

    public void subscribeHostState(String host, HostStateListener listener) throws IOException {
        HostStateSubscription lsn = new HostStateSubscription(connection.getPublishChannel(), listener);
        // A null host subscribes to state changes of every host; otherwise only the named host's
        // topic.
        if (host == null) {
            connection.publish("psc.pub.host.state.global", lsn);
        } else {
            connection.publish("psc.pub.host.state.byhost." + host, lsn);
        }
    }

    /**
     * Pass the same listener object given to subscribeHostState; the connection keys subscriptions
     * by it.
     */
    public void unsubscribeHostState(HostStateListener listener) throws IOException {
        connection.unsubscribe(listener);
    }

    public static class HostFuture extends RpcFuture<Host> {
        public HostFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Host parse(d_2 unpacker) throws Exception {
            return new Host(unpacker);
        }
    }

    public static class HostsFuture extends RpcFuture<Host[]> {
        public HostsFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Host[] parse(d_2 unpacker) throws Exception {
            // A count precedes the hosts; a count of zero yields an empty array.
            int sz = unpacker.c();
            List<Host> hosts = new ArrayList<>();
            for (int i = 0; i < sz; ++i) {
                hosts.add(new Host(unpacker));
            }
            return hosts.toArray(new Host[0]);
        }
    }

    private static class HostStateSubscription extends AdminConnection.CallbackConsumer<HostStateListener> {
        public HostStateSubscription(r1 channel, HostStateListener listener) {
            super(channel, listener);
        }

        @Override
        public void handleResult(d_2 unpacker) {
            try {
                String hostName = unpacker.x();
                // An unknown state index throws, is printed, and the listener is not called.
                Host.State state = Host.State.values()[unpacker.c()];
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
