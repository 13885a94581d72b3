/*
 * Drives MQTT keep-alive pings with a java.util.Timer. init records the client's ClientComms and
 * client id, start creates the timer and arms the first PingTask one keep-alive interval out, and
 * each task asks ClientComms to check for activity. Calls must run in the order init, then start,
 * then schedule: start reads the stored comms, and schedule needs the timer that start creates.
 */
package com.zenralix.mqtt;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.MqttPingSender;

/**
 *  PingSender using Timer apis
 *
 */
public class TimerPingSender implements MqttPingSender{
	private static final String TAG = TimerPingSender.class.getName();

	private ClientComms comms;
	private Timer timer;
	private String clientid;
	
	/**
	 * Initializes the Pinger.
	 * @param comms ClientComms
	 */
	public void init(ClientComms comms) {
		if (comms == null) {
			throw new IllegalArgumentException("ClientComms cannot be null.");
		}
		this.comms = comms;
		this.clientid = comms.getClient().getClientId();
	}

	public void schedule(long millis) {
		String msg = "schedule:" + millis;
		timer.schedule(new PingTask(),millis);
	}

	public void start() {
		String msg = "start " + clientid + "  " + comms.getKeepAlive();

		timer = new Timer("MQTT Ping: "+clientid);
		timer.schedule(new PingTask(),comms.getKeepAlive());
	}

	/**
	 * A cancelled Timer rejects new tasks, so schedule works again only after another start.
	 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	private class PingTask extends TimerTask {

		public void run() {
			comms.checkForActivity(new IMqttActionListener() {
				public void onSuccess(IMqttToken asyncActionToken) {
				}

				public void onFailure(IMqttToken asyncActionToken,
						Throwable exception) {
				    if (exception != null) {
				        exception.printStackTrace();
                    }
				}
			});
		}
	}
}
