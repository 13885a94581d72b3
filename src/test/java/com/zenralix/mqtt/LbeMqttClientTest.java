package com.zenralix.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirivik.aigame.base.GlobalState;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests to a VM agent over an in-process broker: each response finds its request by id. */
@RunWith(RobolectricTestRunner.class)
public class LbeMqttClientTest {

    static class Recorder implements LbeMqttCallback, LbePublishCallback {
        final BlockingQueue<LbeMqttMessage> got = new LinkedBlockingQueue<>();
        @Override public void onResponse(LbeMqttMessage response) { got.add(response); }
        @Override public void onFailed(Throwable error, LbeMqttMessage request) { }
        @Override public void messageArrived(LbeMqttMessage message) { got.add(message); }
        @Override public void requestArrived(LbeMqttMessage message) { }
        @Override public void connectionLost(Throwable cause) { }
        @Override public void deliveryComplete(IMqttDeliveryToken token) { }
    }

    @Test
    public void responsesMatchRequestsByIdAndMessagesReachEveryListener() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("host", "127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            settings.setProperty("port", Integer.toString(free.getLocalPort()));
        }
        settings.setProperty("allow_anonymous", "true");
        settings.setProperty("persistence_enabled", "false");
        settings.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(settings));
        String url = "tcp://127.0.0.1:" + settings.getProperty("port");

        // the agent in the VM answers its two requests in reverse order, echoing each event
        MqttClient vm = new MqttClient(url, "vm", new MemoryPersistence());
        vm.connect();
        List<JSONObject> requests = new ArrayList<>();
        vm.subscribe("script/vm-1/ecore_loader", 1, (topic, message) -> {
            requests.add(new JSONObject(new String(message.getPayload())));
            if (requests.size() < 2) return;
            String replyTo = requests.get(0).getString("from");
            JSONObject push = new JSONObject(requests.get(0).toString()).put("id", 1);
            for (JSONObject request : new JSONObject[] {requests.get(1), requests.get(0), push}) {
                JSONObject reply = new JSONObject(request.toString()).put("from", "script/vm-1/ecore_loader")
                        .put("to", replyTo).put("data", request.getString("event"))
                        .put("type", request == push ? "message" : "response");
                vm.publish(replyTo, new MqttMessage(reply.toString().getBytes()));
            }
        });

        LbeMqttClient app = new LbeMqttClient(RuntimeEnvironment.getApplication(), url, "app");
        app.setIdentity("script/42/android");
        Recorder own = new Recorder(), listed = new Recorder(), first = new Recorder(), second = new Recorder();
        app.setMqttCallback(own);
        GlobalState.mqttCallbacks.add(listed);
        assertTrue(app.connect(new MqttConnectOptions()).isSuccess());
        app.subscribe("script/42/android", 1);
        LbeMqttMessage a = LbeMqttMessage.obtainRequest("event_packages");
        LbeMqttMessage b = LbeMqttMessage.obtainRequest("event_storage_info");
        app.publish("script/vm-1/ecore_loader", a, first);
        app.publish("script/vm-1/ecore_loader", b, second);

        LbeMqttMessage toFirst = first.got.poll(10, TimeUnit.SECONDS);
        LbeMqttMessage toSecond = second.got.poll(10, TimeUnit.SECONDS);
        assertEquals(a.getId(), toFirst.getId());
        assertEquals("event_packages", toFirst.getData());
        assertEquals(b.getId(), toSecond.getId());
        assertEquals("event_storage_info", toSecond.getData());
        assertEquals("message", own.got.poll(10, TimeUnit.SECONDS).getType());
        assertEquals("message", listed.got.poll(10, TimeUnit.SECONDS).getType());
        assertTrue(first.got.isEmpty() && second.got.isEmpty());

        GlobalState.mqttCallbacks.remove(listed);
        app.disconnect();
        vm.disconnect();
        broker.stopServer();
    }
}
