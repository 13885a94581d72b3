package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the agents in the cloud phones (machines the backend commands, not rebuilt): one
 * Paho client on the broker stand-in working from the API server's instances (ApiState, read and
 * changed under the server's lock). It answers each request on script/&lt;instanceName&gt;/ecore_loader
 * on the request's from topic, dispatching by event (see on(...)); an unknown event or phone gets
 * no answer. It pushes event_status on script/&lt;instanceName&gt;/push whenever a script starts or
 * stops (by HTTP or MQTT) and every few seconds while one runs, event_income when a test calls
 * income, and asks the app server requests with ask. Every message is LbeMqttMessage JSON with
 * every key present, from script/&lt;instanceName&gt;/ecore_loader.
 */
public class PhoneAgent {
    /** One event's work: the phone and the request's data in, the answer's data out (null: no answer). */
    public interface Event {
        JsonObject handle(ApiState.Instance instance, JsonObject data);
    }

    private static final String REPLY_TOPIC = "script/server/reply";
    private static final int STATUS_SECONDS = 3;

    private final ApiServer api;
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<Integer, CompletableFuture<String>> asked = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(40000000);
    private final String username = "phone-agent";
    private final String password = ApiState.randomToken(24);
    private ScheduledExecutorService worker;
    /** The from topic of the request being handled (on the agent's thread), for later messages. */
    String requestFrom;
    private MqttClient client;

    public PhoneAgent(ApiServer api) {
        this.api = api;
        on("event_start_script", (instance, data) -> {
            int scriptId = data.has("scriptId") ? data.get("scriptId").getAsInt() : 0;
            if (!"RUNNING".equals(instance.state)) {
                return refusal("phone not running");
            }
            if (scriptId == 0 || instance.app.scriptId != scriptId) {
                return refusal("no such script for this phone's app");
            }
            api.state().startScript(instance, scriptId);
            return refusal(null);
        });
        on("event_stop_script", (instance, data) -> {
            if (!"RUNNING".equals(instance.state)) {
                return refusal("phone not running");
            }
            api.state().stopScript(instance);
            return refusal(null);
        });
    }

    /** Handles this event from now on; the work runs under the API server's lock. */
    public void on(String event, Event work) {
        events.put(event, work);
    }

    /** {"error_code":0}, or 1 with the reason. */
    static JsonObject refusal(String reason) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", reason == null ? 0 : 1);
        if (reason != null) {
            reply.addProperty("error_reason", reason);
        }
        return reply;
    }

    /** Connects to the broker (which admits this agent's own login) and starts answering. */
    public synchronized void start(MqttBroker broker) throws MqttException {
        broker.admit(username, password);
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "phone-agent");
            thread.setDaemon(true);
            return thread;
        });
        client = new MqttClient(broker.url(), "phone-agent-" + ApiState.randomToken(8), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        options.setAutomaticReconnect(true);
        client.connect(options);
        client.subscribe("script/+/ecore_loader", 1, (topic, message) -> {
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            worker.execute(() -> answer(topic, payload));
        });
        client.subscribe(REPLY_TOPIC, 1, (topic, message) -> {
            JsonObject reply = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
            CompletableFuture<String> waiting = asked.remove(reply.get("id").getAsInt());
            if (waiting != null) {
                waiting.complete(reply.get("data").getAsString());
            }
        });
        synchronized (api) {
            api.state().scriptListener = instance -> {
                JsonObject status = status(instance);
                String name = instance.name;
                worker.execute(() -> send("script/" + name + "/push", name, "message", "event_status", status, 0));
            };
        }
        worker.scheduleWithFixedDelay(this::pushRunning, STATUS_SECONDS, STATUS_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.shutdownNow();
            try {
                client.disconnect();
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            worker = null;
        }
    }

    /** Pushes event_income with this data (the game's counters, a JSON text) from the phone. */
    public void income(String instanceName, String json) {
        worker.execute(() -> send("script/" + instanceName + "/push", instanceName, "message", "event_income",
                json, 0));
    }

    /**
     * Sends the app of this user a server request (never event_restart_client: the app ends its
     * process on it) and returns the data of its answer, or null when none comes in 10 s.
     */
    public String ask(int userId, String event) throws Exception {
        int id = nextId.incrementAndGet();
        CompletableFuture<String> answer = new CompletableFuture<>();
        asked.put(id, answer);
        JsonObject message = message(REPLY_TOPIC, "script/" + userId + "/android", id, "request", event, "");
        client.publish("script/" + userId + "/android", new MqttMessage(message.toString().getBytes(StandardCharsets.UTF_8)));
        try {
            return answer.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            asked.remove(id);
            return null;
        }
    }

    private void answer(String topic, String payload) {
        JsonObject request;
        try {
            request = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!"request".equals(request.get("type").getAsString())) {
            return;
        }
        String name = topic.substring("script/".length(), topic.length() - "/ecore_loader".length());
        Event work = events.get(request.get("event").getAsString());
        if (work == null) {
            return;
        }
        String dataText = request.has("data") ? request.get("data").getAsString() : "";
        JsonObject data = dataText.trim().startsWith("{") ? JsonParser.parseString(dataText).getAsJsonObject() : new JsonObject();
        JsonObject reply;
        requestFrom = request.get("from").getAsString();
        synchronized (api) {
            ApiState.Instance instance = null;
            for (ApiState.Instance i : api.state().instances.values()) {
                if (i.name.equals(name)) {
                    instance = i;
                }
            }
            reply = instance == null ? null : work.handle(instance, data);
        }
        if (reply != null) {
            send(request.get("from").getAsString(), name, "response", request.get("event").getAsString(), reply,
                    request.get("id").getAsInt());
        }
    }

    private void pushRunning() {
        List<Object[]> running = new ArrayList<>();
        synchronized (api) {
            for (ApiState.Instance i : api.state().instances.values()) {
                if (i.runningScriptId != 0) {
                    running.add(new Object[]{i.name, status(i)});
                }
            }
        }
        for (Object[] r : running) {
            send("script/" + r[0] + "/push", (String) r[0], "message", "event_status", r[1], 0);
        }
    }

    /** event_status's data: status, scriptId (the one running or last run), script_start_time, runtime (s). */
    private static JsonObject status(ApiState.Instance i) {
        boolean running = i.runningScriptId != 0;
        JsonObject status = new JsonObject();
        status.addProperty("status", running ? "running" : "stopped");
        status.addProperty("scriptId", i.lastScriptId);
        status.addProperty("script_start_time", i.scriptStartTime);
        status.addProperty("runtime", running ? ApiState.now() - i.scriptStartTime : 0);
        return status;
    }

    private static JsonObject message(String from, String to, int id, String type, String event, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("id", id);
        message.addProperty("type", type);
        message.addProperty("event", event);
        message.addProperty("data", data);
        message.addProperty("extra", "");
        message.addProperty("timestamp", System.currentTimeMillis());
        return message;
    }

    /** Publishes from the phone; id 0 takes a new one. */
    void send(String topic, String instanceName, String type, String event, Object data, int id) {
        JsonObject message = message("script/" + instanceName + "/ecore_loader", topic,
                id != 0 ? id : nextId.incrementAndGet(), type, event, data.toString());
        try {
            client.publish(topic, new MqttMessage(message.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
