/*
 * Models one JSON-encoded message sent over MQTT. It carries from and to fields, a numeric id, a
 * type (request, response or push), an event name, data and extra strings, and a timestamp.
 * Outgoing messages come from the obtain factories, which draw a fresh id from a shared counter.
 * getMqttMessage writes the fields as JSON into the wrapped MqttMessage payload, and the
 * MqttMessage constructor parses that same JSON back.
 */
package com.zenralix.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class LbeMqttMessage {
    public static final String TAG = "LbeMqttMessage";
    /**
     * Lock around the shared counter, so that two threads cannot interleave between incrementing
     * and copying it.
     */
    private static final Object sSyncId = new Object();

    public static final String REQUEST = "request";
    public static final String RESPONSE = "response";
    public static final String MESSAGE = "message";

    public static final int sBaseId =  10000000;
    /**
     * Counter shared by every locally built message. It is pre-incremented, so the first id handed
     * out is 10000001.
     */
    private static int sMessageId = sBaseId;


    public static LbeMqttMessage obtainPush(String event) {
        LbeMqttMessage message = new LbeMqttMessage(event);
        message.setType(MESSAGE);
        return message;
    }

    public static LbeMqttMessage obtainRequest(String event) {
        LbeMqttMessage message = new LbeMqttMessage(event);
        message.setType(REQUEST);
        return message;
    }

    /**
     * Builds the reply to a received request with the same event and the same id, which ties the
     * two together. The reply is addressed to the request's sender, and its from field is left
     * unset.
     */
    public static LbeMqttMessage obtainResponse(LbeMqttMessage request) {
        LbeMqttMessage response = new LbeMqttMessage(request.getEvent());
        response.setTo(request.getFrom());
        response.setId(request.getId());
        response.setType(RESPONSE);
        return response;
    }

    private MqttMessage mqttMessage;
    private String from;
    private String to;
    private int messageId;
    private int qos;
    private boolean retained;
    private String data;
    private String event;
    private String extra;
    private long   timestamp;
    private String type;


    /**
     * Defaults for outgoing messages are empty data and extra, QoS 1 and not retained, and they
     * are also applied to the wrapped MqttMessage. Only this constructor consumes an id.
     */
    LbeMqttMessage(String event) {
        this.event = event;
        data = "";
        extra = "";
        qos = 1;
        retained = false;
        mqttMessage = new MqttMessage();
        mqttMessage.setQos(qos);
        mqttMessage.setRetained(retained);
        synchronized (sSyncId) {
            ++sMessageId;
            // Wraps once the counter passes three times the base. After 30000000 the next id is
            // 10000000 itself, so ids cycle from 10000000 to 30000000.
            if (sMessageId > sBaseId * 3) {
                sMessageId = sBaseId;
            }
            messageId = sMessageId;
            timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Decodes the payload with the platform default charset. A missing from, to, id, type, event,
     * data or extra key makes getString or getInt throw, and the error is only printed. Fields
     * after the failing key, including qos, retained and the wrapped MqttMessage, keep their
     * defaults. A missing timestamp becomes 0 through optLong.
     */
    LbeMqttMessage(MqttMessage mqttMessage) {
        String value = new String(mqttMessage.getPayload());
        try {
            JSONObject jsonObject = new JSONObject(value);
            from = jsonObject.getString("from");
            to = jsonObject.getString("to");
            messageId = jsonObject.getInt("id");
            type = jsonObject.getString("type");
            event = jsonObject.getString("event");
            data = jsonObject.getString("data");
            extra = jsonObject.getString("extra");
            timestamp = jsonObject.optLong("timestamp");
            qos = mqttMessage.getQos();
            retained = mqttMessage.isRetained();
            this.mqttMessage = mqttMessage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    public String getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return messageId;
    }

    /**
     * Rebuilds the JSON from the current fields on every call and stores it in the same
     * MqttMessage instance, so setter changes appear in the next payload.
     */
    MqttMessage getMqttMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("id", messageId);
            jsonObject.put("event", event);
            jsonObject.put("type", type);
            jsonObject.put("data", data);
            jsonObject.put("extra", extra);
            jsonObject.put("timestamp", timestamp);
            String value = jsonObject.toString();
            mqttMessage.setPayload(value.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mqttMessage;
    }

    public int getQos() {
        return qos;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.messageId = id;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LbeMqttMessage{" +
                "mqttMessage=" + mqttMessage +
                ", messageId=" + messageId +
                ", data='" + data + '\'' +
                ", extra='" + extra + '\'' +
                ", event='" + event + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", qos=" + qos +
                ", retained=" + retained +
                ", timestamp=" + timestamp +
                ", type='" + type + '\'' +
                '}';
    }
}
