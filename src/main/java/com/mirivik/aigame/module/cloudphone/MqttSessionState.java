/*
 * Static holder for MQTT session data shared across the app: the current credential, a last
 * refresh time and the set of subscribed topic names.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.model.ResponseMqttToken;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * MQTT会话状态管理
 * 用于保存和传递MQTT连接相关的状态信息
 */
public class MqttSessionState {
    public static ResponseMqttToken.DataBean.MqttCredentialBean mqttCredential;
    public static long lastRefreshTime;

    static {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    // 使用CopyOnWriteArraySet确保线程安全的并发访问
    public static Set<String> mqttTopics = new CopyOnWriteArraySet<>();
}
