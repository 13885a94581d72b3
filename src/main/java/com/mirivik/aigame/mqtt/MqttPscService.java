/*
 * An Android Service whose lifetime gates the MQTT client. While it runs, its static reference
 * lets MqttPscClient.getInstance create and return the client, and on creation it triggers a
 * connect. On destroy it clears that reference, disconnects on a single-thread executor and logs a
 * disconnect event.
 */
package com.mirivik.aigame.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.utility.ExecutorManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MqttPscService extends Service {

    public static final String TAG = MqttPscService.class.getSimpleName();

    public MqttPscClient mqttPscClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before getInstance runs, because getInstance returns null while the
        // reference is null.
        service = this;
        mqttPscClient = MqttPscClient.getInstance();
        doConnect();
    }

    private void doConnect() {
        try {
            if (mqttPscClient.isConnect()) {
                return;
            }
            // Connects after a 1 s delay on the client's own thread.
            mqttPscClient.sendDoClientConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ExecutorManager.getInstance().getSingleExecutor().execute(() -> {
                if (mqttPscClient != null) {
                    mqttPscClient.disconnectMqtt();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here on, getInstance returns null and starts the service again.
        service = null;
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("reason", "service_destroy");
                ThinkingEvents.getSdk().track("event_mqtt_disconnect", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Service getService() {
        return service;
    }

    public static void startService(Context context) {
        try {
            Intent intent = new Intent(context, MqttPscService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MqttPscService service;
}
