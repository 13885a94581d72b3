package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud phones' MQTT broker, on Moquette: plain TCP on 127.0.0.1 at a free port,
 * no anonymous login. It admits a username and password that the API server issued through
 * GetMqttToken (ApiServer.checkMqttCredential) or one admitted here (the phone agent's own), and
 * refuses any other with CONNACK 4.
 */
public class MqttBroker {
    private final ApiServer api;
    private final Map<String, String> admitted = new ConcurrentHashMap<>();
    private Server server;
    private int port;

    public MqttBroker(ApiServer api) {
        this.api = api;
    }

    /** Starts the broker on a free port of 127.0.0.1 and returns the port. */
    public synchronized int start() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties settings = new Properties();
        settings.setProperty("host", "127.0.0.1");
        settings.setProperty("port", Integer.toString(port));
        settings.setProperty("allow_anonymous", "false");
        settings.setProperty("persistence_enabled", "false");
        settings.setProperty("telemetry_enabled", "false");
        server = new Server();
        server.startServer(new MemoryConfig(settings), java.util.Collections.emptyList(), null, (clientId, username, password) ->
                username != null && password != null && (api.checkMqttCredential(username,
                        new String(password, StandardCharsets.UTF_8))
                        || new String(password, StandardCharsets.UTF_8).equals(admitted.get(username))), null);
        return port;
    }

    /** Lets this username and password in besides the ones GetMqttToken issued. */
    public void admit(String username, String password) {
        admitted.put(username, password);
    }

    /** "tcp://127.0.0.1:port": the value for the app's aigame.mqttUrl property. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }
}
