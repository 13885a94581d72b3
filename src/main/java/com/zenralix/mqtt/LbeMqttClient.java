package com.zenralix.mqtt;

import android.content.Context;

import com.mirivik.aigame.base.GlobalState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Paho client that speaks LbeMqttMessage. A published request with a callback waits for the
 * response of the same id; other messages and requests go to the callback set here and to every
 * one in GlobalState.mqttCallbacks. The identity is the from of what this client sends.
 */
public class LbeMqttClient implements MqttCallback {

    public interface Result {
        boolean isSuccess();
    }

    private final MqttAsyncClient client;
    private final Map<Integer, LbeMqttMessage> requests = new ConcurrentHashMap<>();
    private final Map<Integer, LbePublishCallback> callbacks = new ConcurrentHashMap<>();
    private String identity;
    private LbeMqttCallback mqttCallback;

    public LbeMqttClient(Context context, String host, String clientId) {
        try {
            client = new MqttAsyncClient(host, clientId, new MemoryPersistence(), new TimerPingSender());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client.setCallback(this);
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMqttCallback(LbeMqttCallback callback) {
        mqttCallback = callback;
    }

    /** Blocks until the broker answers; a refused or failed connect throws. */
    public Result connect(MqttConnectOptions options) throws MqttException {
        final IMqttToken token = client.connect(options);
        token.waitForCompletion();
        return () -> token.isComplete() && token.getException() == null;
    }

    public void disconnect() throws MqttException {
        client.disconnect().waitForCompletion();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void close(boolean force) {
        try {
            client.close(force);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String topic, int qos) throws MqttException {
        client.subscribe(topic, qos).waitForCompletion();
    }

    /**
     * Sends from this identity to the topic unless the message names them. A failed send goes to
     * the callback's onFailed, or is thrown when there is no callback.
     */
    public void publish(String topic, LbeMqttMessage message, LbePublishCallback callback) throws MqttException {
        if (message.getFrom() == null) message.setFrom(identity);
        if (message.getTo() == null) message.setTo(topic);
        if (callback != null) {
            requests.put(message.getId(), message);
            callbacks.put(message.getId(), callback);
        }
        try {
            client.publish(topic, message.getMqttMessage());
        } catch (MqttException e) {
            if (callback == null) throw e;
            requests.remove(message.getId());
            callbacks.remove(message.getId());
            callback.onFailed(e, message);
        }
    }

    private List<LbeMqttCallback> listeners() {
        List<LbeMqttCallback> all = new ArrayList<>();
        if (mqttCallback != null) all.add(mqttCallback);
        all.addAll(GlobalState.mqttCallbacks);
        return all;
    }

    /** Requests still waiting for a response fail with the cause. */
    @Override
    public void connectionLost(Throwable cause) {
        for (Integer id : new ArrayList<>(callbacks.keySet())) {
            LbePublishCallback callback = callbacks.remove(id);
            LbeMqttMessage request = requests.remove(id);
            if (callback != null) callback.onFailed(cause, request);
        }
        for (LbeMqttCallback listener : listeners()) {
            try {
                listener.connectionLost(cause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A response completes the request of its id and is dropped when none waits. A listener's
     * exception is only printed, since Paho would drop the connection for it.
     */
    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        LbeMqttMessage message = new LbeMqttMessage(mqttMessage);
        if (LbeMqttMessage.RESPONSE.equals(message.getType())) {
            requests.remove(message.getId());
            LbePublishCallback callback = callbacks.remove(message.getId());
            try {
                if (callback != null) callback.onResponse(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        for (LbeMqttCallback listener : listeners()) {
            try {
                if (LbeMqttMessage.REQUEST.equals(message.getType())) listener.requestArrived(message);
                else listener.messageArrived(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        for (LbeMqttCallback listener : listeners()) {
            listener.deliveryComplete(token);
        }
    }
}
