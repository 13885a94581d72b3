package com.mirivik.aigame.mqtt;

import com.mirivik.aigame.base.GlobalState;

import org.eclipse.paho.client.mqttv3.MqttClient;

/**
 * The broker and this process's MQTT client id. HOST is the broker setting GlobalState holds once
 * the app has started.
 */
public class MqttConfig {
    public static final String HOST = GlobalState.mqttUrl;
    public static final String CLIENT_ID = MqttClient.generateClientId();
}
