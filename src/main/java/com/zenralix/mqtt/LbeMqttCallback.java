package com.zenralix.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

/**
 * What LbeMqttClient hands on: messages of type message, requests addressed to this client, the
 * completion of a delivery and the loss of the connection.
 */
public interface LbeMqttCallback {
    void connectionLost(Throwable cause);

    void messageArrived(LbeMqttMessage message) throws Exception;

    void requestArrived(LbeMqttMessage message) throws Exception;

    void deliveryComplete(IMqttDeliveryToken token);
}
