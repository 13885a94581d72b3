/*
 * Keeps one process-wide RabbitMQ connection for the admin API. connect opens two channels and
 * starts a consumer on a server-named reply queue. request publishes a call on the "psc.rpc"
 * exchange with a correlation id and parks an ApiResponse under that id until RpcReplyConsumer
 * hands it the matching reply. publish binds a fresh queue on "psc.pub" to a topic for a
 * CallbackConsumer, and unsubscribe removes every consumer of one listener. request, publish and
 * unsubscribe throw IOException until connect has succeeded.
 */
package com.zenralix.pscadmin;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class AdminConnection {
    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile AdminConnection instance;
    private Connection connection;

    private ConnectionFactory connectionFactory;
    private Channel publishChannel;
    private Channel consumeChannel;
    private RpcReplyConsumer replyConsumer;
    /**
     * Starts at 0 and gives each request the next id, which serves as both the correlation id and
     * the pendingRequests key; past Integer.MAX_VALUE it wraps to negative ids.
     */
    private AtomicInteger requestIdCounter = new AtomicInteger(0);
    private String replyQueue;
    private boolean connected;
    /**
     * Maps each listener to all consumers created for it; a plain HashMap with no locking.
     */
    private Map<Object, List<CallbackConsumer>> subscriptions = new HashMap<>();

    /**
     * Guarded by its own monitor, because callers add entries while the RabbitMQ consumer thread
     * removes them.
     */
    private final SparseArray<ApiResponse> pendingRequests = new SparseArray<>();

    private AdminConnection() {
        this.connectionFactory = new ConnectionFactory();

        new LinkedBlockingQueue<Runnable>();
    }

    public static AdminConnection getInstance() {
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

    Channel getPublishChannel() {
        return publishChannel;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(URI uri) throws NoSuchAlgorithmException, KeyManagementException, URISyntaxException, IOException, TimeoutException {
        connectionFactory.setUri(uri);

        // Both channels share one connection: consumeChannel carries the reply consumer and the
        // RPC publishes, and publishChannel carries the topic subscriptions.
        this.connection = this.connectionFactory.newConnection();
        this.consumeChannel = this.connection.createChannel();
        this.publishChannel = this.connection.createChannel();

        // The no-argument queueDeclare makes a server-named, exclusive, auto-delete queue that
        // lives only as long as this connection.
        this.replyQueue = this.consumeChannel.queueDeclare().getQueue();
        // Binding with the queue's own name as routing key means a message on "psc.rpc" routed
        // with that name lands here; the same name goes out as replyTo.
        this.consumeChannel.queueBind(this.replyQueue, "psc.rpc", this.replyQueue);
        this.replyConsumer = new RpcReplyConsumer(this.consumeChannel);
        this.consumeChannel.basicConsume(this.replyQueue, true, this.replyConsumer);

        // Set last, so request cannot publish before the reply consumer is in place.
        this.connected = true;
    }

    public void disconnect() {
        // Each close has its own try, so a failure in one still lets the rest run.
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

        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        connected = false;
    }

    /**
     * Returns before any reply arrives; RpcReplyConsumer later passes the reply body to the
     * returned ApiResponse. The first call gets id 0, which is sent as correlation id "0".
     */
    ApiResponse request(String queue, byte[] body) throws IOException {
        if (!connected || consumeChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        int requestId = requestIdCounter.getAndAdd(1);

        AMQP.BasicProperties.Builder properties =
                new AMQP.BasicProperties.Builder();
        properties.replyTo(replyQueue);
        properties.correlationId(Integer.toString(requestId));
        AMQP.BasicProperties bp = properties.build();

        ApiResponse response = new ApiResponse(requestId);
        // Registered before publishing, so a reply that comes back at once still finds its entry.
        synchronized (pendingRequests) {
            pendingRequests.put(requestId, response);
        }

        try {
            // RPC calls go out on consumeChannel, not publishChannel.
            consumeChannel.basicPublish("psc.rpc", queue, bp, body);
        } catch (Exception ex) {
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

    /**
     * Subscribes rather than sends: each consumer gets its own server-named queue bound to
     * "psc.pub" with the topic as routing key, and the queue name is kept in routingKey for
     * unsubscribe.
     */
    void publish(String topic, CallbackConsumer lsn) throws IOException {
        if (!connected || publishChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        lsn.routingKey = publishChannel.queueDeclare().getQueue();
        publishChannel.queueBind(lsn.routingKey, "psc.pub", topic);
        try {
            // Keyed by listener: one listener may hold several consumers (a host or VM screen
            // takes VM states and screenshots), and unsubscribe cancels them all.
            if (!subscriptions.containsKey(lsn.getListener())) {
                subscriptions.put(lsn.getListener(), new ArrayList<>());
            }
            subscriptions.get(lsn.getListener()).add(lsn);

            publishChannel.basicConsume(lsn.routingKey, lsn);
        } catch (Exception ex) {
            subscriptions.get(lsn.getListener()).remove(lsn);
            throw ex;
        }
    }

    void unsubscribe(Object listener) throws IOException {
        if (!connected || publishChannel == null) {
            throw new IOException("RabbitMQ host not connected");
        }

        // Because the list is removed first, an unknown or already removed listener does nothing.
        List<CallbackConsumer> consumers = subscriptions.remove(listener);
        for (int i = 0; consumers != null && i < consumers.size(); i++) {
            CallbackConsumer consumer = consumers.get(i);
            String s = consumer.getConsumerTag();
            if (s != null) {
                publishChannel.basicCancel(s);
            }
            s = consumer.routingKey;
            if (s != null) {
                publishChannel.queueDelete(s);
            }
        }
    }

    // Hands each reply to the pending request whose id it carries.
    private class RpcReplyConsumer extends DefaultConsumer {
        RpcReplyConsumer(Channel channel) {
            super(channel);
        }

        @Override
        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
            int requestId;
            try {
                // A missing or non-numeric correlation id makes parseInt throw, and the delivery
                // is dropped.
                requestId = Integer.parseInt(properties.getCorrelationId());
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            ApiResponse response;
            // Get and remove happen under one lock, so each reply completes its request at most
            // once, and a reply for an id no longer pending is ignored.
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

    /**
     * Base for subscription consumers: each delivery is wrapped in a MessagePack unpacker, and
     * handleResult runs on the main thread through a Handler on the main Looper.
     */
    abstract static class CallbackConsumer<T> extends DefaultConsumer {
        private Handler handler;
        protected T listener;
        protected String routingKey;

        CallbackConsumer(Channel channel, T listener) {
            super(channel);
            this.listener = listener;
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
            // A delivery without a body is skipped; the unpacker is built on the consumer thread
            // and read only inside the posted Runnable.
            if (body != null) {
                final MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(unpacker);
                    }
                });
            }
        }

        public abstract void handleResult(MessageUnpacker unpacker);

        T getListener() {
            return listener;
        }
    }
}
