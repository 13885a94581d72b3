package com.zenralix.pscadmin;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rabbitmq.client.d2;
import com.rabbitmq.client.r1;
import com.rabbitmq.client.u;
import com.rabbitmq.client.u1;
import com.rabbitmq.client.v1;
import com.rabbitmq.client.y1;

import org.msgpack.core.b_2;
import org.msgpack.core.d_2;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class AdminConnection {
    private static AdminConnection instance;
    private u1 connection;

    private v1 connectionFactory;
    private r1 publishChannel;
    private r1 consumeChannel;
    private RpcReplyConsumer replyConsumer;
    private AtomicInteger requestIdCounter = new AtomicInteger(0);
    private String replyQueue;
    private boolean connected;
    private Map<Object, CallbackConsumer> subscriptions = new HashMap<>();

    /**
     * Used from callers and from the reply consumer's thread, so every access holds this array's
     * lock.
     */
    private final SparseArray<ApiResponse> pendingRequests = new SparseArray<>();

    private AdminConnection() {
        this.connectionFactory = new v1();

        new LinkedBlockingQueue<Runnable>();
    }

    public static AdminConnection getInstance() {
        // The fast path skips the lock once created; the second check under the lock keeps
        // concurrent first callers from building two instances.
        if (instance != null) {
            return instance;
        }

        synchronized (AdminConnection.class) {
            if (instance == null) {
                instance = new AdminConnection();
            }
            return instance;
        }
    }

    r1 getPublishChannel() {
        return publishChannel;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(URI uri) throws NoSuchAlgorithmException, KeyManagementException, URISyntaxException, IOException, TimeoutException {
        connectionFactory.a(uri);

        this.connection = this.connectionFactory.i();
        this.consumeChannel = this.connection.o();
        this.publishChannel = this.connection.o();

        this.replyQueue = this.consumeChannel.f().h();
        this.consumeChannel.a(this.replyQueue, "psc.rpc", this.replyQueue);
        this.replyConsumer = new RpcReplyConsumer(this.consumeChannel);
        this.consumeChannel.a(this.replyQueue, true, this.replyConsumer);

        // Set only after every step above succeeds, so a failure midway leaves request and publish
        // refusing with IOException.
        this.connected = true;
    }

    public void disconnect() {
        // Each close has its own try so one failure does not skip the rest; before any connect the
        // null fields throw here and are only printed.
        try {
            consumeChannel.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            publishChannel.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            connection.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A reply arriving after this finds no entry and is dropped by RpcReplyConsumer.
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        connected = false;
    }

    ApiResponse request(String queue, byte[] body) throws IOException {
        if (!connected || consumeChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        // Ids start at 0 and wrap to negative past Integer.MAX_VALUE; RpcReplyConsumer parses the
        // decimal string form back with Integer.parseInt.
        int requestId = requestIdCounter.getAndAdd(1);

        u.a_2.a_3 properties =
                new u.a_2.a_3();
        properties.b(replyQueue);
        properties.a(Integer.toString(requestId));
        u.a_2 bp = properties.a();

        ApiResponse response = new ApiResponse(requestId);
        // Registered before sending so a reply that arrives before this method returns still finds
        // its response.
        synchronized (pendingRequests) {
            pendingRequests.put(requestId, response);
        }

        try {
            consumeChannel.a("psc.rpc", queue, bp, body);
        } catch (Exception ex) {
            // A failed send leaves no entry behind, since no reply will ever claim it.
            synchronized (pendingRequests) {
                pendingRequests.remove(requestId);
            }
            throw ex;
        }

        return response;
    }

    void removePending(int requestId) {
        synchronized (pendingRequests) {
            pendingRequests.remove(requestId);
        }
    }

    void publish(String topic, CallbackConsumer lsn) throws IOException {
        if (!connected || publishChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        lsn.routingKey = publishChannel.f().h();
        publishChannel.a(lsn.routingKey, "psc.pub", topic);
        try {
            // Keyed by listener: subscribing the same listener again replaces the earlier entry,
            // so unsubscribe reaches only the latest consumer.
            subscriptions.put(lsn.getListener(), lsn);

            publishChannel.a(lsn.routingKey, lsn);
        } catch (Exception ex) {
            subscriptions.remove(lsn.getListener());
            throw ex;
        }
    }

    void unsubscribe(Object listener) throws IOException {
        if (!connected || publishChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        // An unknown listener is a no-op, though a disconnected state still throws above.
        CallbackConsumer consumer = subscriptions.remove(listener);
        if (consumer != null) {
            String s = consumer.a();
            if (s != null) {
                publishChannel.b(s);
            }
            s = consumer.routingKey;
            if (s != null) {
                publishChannel.a(s);
            }
        }
    }

    // Hands each reply to the pending request whose id it carries.
    private class RpcReplyConsumer extends y1 {
        RpcReplyConsumer(r1 channel) {
            super(channel);
        }

        @Override
        public void a(String consumerTag, d2 envelope, u.a_2 properties, byte[] body) throws IOException {
            int requestId;
            // A reply without a parseable id cannot be matched and is dropped.
            try {
                requestId = Integer.parseInt(properties.b());
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            ApiResponse response;
            // Lookup and removal share one lock so each response completes at most once;
            // onResponse runs after the lock is released.
            synchronized (pendingRequests) {
                response = pendingRequests.get(requestId);
                if (response != null) {
                    pendingRequests.remove(requestId);
                }
            }

            if (response != null) {
                response.onResponse(body);
            }
        }
    }

    abstract static class CallbackConsumer<T> extends y1 {
        private Handler handler;
        protected T listener;
        protected String routingKey;

        CallbackConsumer(r1 channel, T listener) {
            super(channel);
            this.listener = listener;
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void a(String consumerTag, d2 envelope, u.a_2 properties, byte[] body) throws IOException {
            // Messages with no body are ignored; handleResult always runs on the main looper, so
            // listeners run on the UI thread.
            if (body != null) {
                final d_2 unpacker = b_2.a(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(unpacker);
                    }
                });
            }
        }

        public abstract void handleResult(d_2 unpacker);

        T getListener() {
            return listener;
        }
    }
}
