/*
 * Forwards Android sensor readings to the remote side and turns sensors on or off when the remote
 * side asks. The constructor finds each supported default sensor and gives it a slot index.
 * packetsByType maps the Android sensor type to a reusable ViewerSensorEvent, and sensorsByType
 * maps the slot index to the Sensor. Each LongArrayResponse passed to handle carries a bitmask
 * whose bit i enables slot i, plus a sampling value for each slot. Only bits that changed since
 * the previous mask register or unregister the listener. Each reading is written into its type's
 * event and sent at once.
 */
package com.zenralix.pscplayer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

import com.zenralix.pscplayer.packets.LongArrayResponse;
import com.zenralix.pscplayer.packets.Packet;
import com.zenralix.pscplayer.packets.ViewerSensorEvent;

class SensorForwarder implements SensorEventListener, PacketDispatcher.PacketHandler {
    private PacketDispatcher connection;
    private SensorManager sensorManager;
    /**
     * Keyed by Android sensor type; the stored event is reused and overwritten for every reading
     * of that type.
     */
    private SparseArray<ViewerSensorEvent> packetsByType;
    /**
     * Keyed by slot index, which is the bit position that enables the sensor in the mask.
     */
    private SparseArray<Sensor> sensorsByType;
    /**
     * Taken from the proximity sensor's maximum range; it stays 0 if the device has no such
     * sensor.
     */
    private float maxRange;
    /**
     * The last mask applied. Null means the listener is unregistered from every sensor, so the
     * next mask is compared against all-zero bits.
     */
    private LongArrayResponse sensorMask;

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        ViewerSensorEvent desc = this.packetsByType.get(type);
        if (desc != null) {
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Proximity is reduced to two states: a reading at or above the sensor's maximum
                // range becomes 1.0, and anything closer becomes 0.0. With maxRange 5.0, readings
                // of 5.0 and 0.0 give 1.0 and 0.0.
                if (event.values[0] >= this.maxRange) {
                    desc.data[0] = 1.0f;
                } else {
                    desc.data[0] = 0.0f;
                }
            } else {
                // Copies as many leading values as desc.data holds; if event.values were shorter,
                // arraycopy would throw.
                System.arraycopy(event.values, 0, desc.data, 0, desc.data.length);
            }
            this.connection.sendPacket(desc.toPacket());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public SensorForwarder(Context context, PacketDispatcher connection) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.connection = connection;
        this.packetsByType = new SparseArray<>();
        this.sensorsByType = new SparseArray<>();
        Sensor sensor = this.sensorManager.getDefaultSensor(1);
        if (sensor != null) {
            this.packetsByType.put(1, new ViewerSensorEvent(0, 3));
            this.sensorsByType.put(0, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(2);
        if (sensor != null) {
            this.packetsByType.put(2, new ViewerSensorEvent(1, 3));
            this.sensorsByType.put(1, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(7);
        if (sensor != null) {
            this.packetsByType.put(7, new ViewerSensorEvent(3, 1));
            this.sensorsByType.put(3, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(8);
        if (sensor != null) {
            // Type 8 is Sensor.TYPE_PROXIMITY, the type tested in onSensorChanged, so its range is
            // kept as the near/far threshold.
            this.maxRange = sensor.getMaximumRange();
            this.packetsByType.put(8, new ViewerSensorEvent(4, 1));
            this.sensorsByType.put(4, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(5);
        if (sensor != null) {
            this.packetsByType.put(5, new ViewerSensorEvent(5, 1));
            this.sensorsByType.put(5, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(6);
        if (sensor != null) {
            this.packetsByType.put(6, new ViewerSensorEvent(6, 1));
            this.sensorsByType.put(6, sensor);
        }
        sensor = this.sensorManager.getDefaultSensor(12);
        if (sensor != null) {
            this.packetsByType.put(12, new ViewerSensorEvent(7, 1));
            this.sensorsByType.put(7, sensor);
        }
    }

    public void stopSensors() {
        // Clearing the mask makes the next applySensorMask treat every set bit as newly enabled,
        // so those sensors are registered again after the blanket unregister.
        this.sensorMask = null;
        this.sensorManager.unregisterListener(this);
    }

    private void applySensorMask(LongArrayResponse newMask) {
        // The mask's sequence field is read as the enable bitmask; with no previous mask, every
        // bit counts as off.
        int oldMask = this.sensorMask != null ? this.sensorMask.sequence : 0;
        int mask = newMask.sequence;
        this.sensorMask = newMask;
        for (int i = 0; i < 8; ++i) {
            // Needs at least eight values. Each is divided by 1000 before it becomes
            // registerListener's sampling period, which Android reads in microseconds; for
            // example, 20000000 becomes 20000.
            updateSensor(oldMask, mask, i, (int) (newMask.values[i] / 1000L));
        }
    }

    private void updateSensor(int oldBits, int bits, int index, int delay) {
        boolean oldState = (oldBits >> index & 1) != 0;
        boolean newState = (bits >> index & 1) != 0;
        Sensor sensor = this.sensorsByType.get(index);
        if (sensor != null) {
            // Only a changed bit acts. Old bits 0b0001 and new bits 0b0011 register slot 1 alone.
            // A new delay for a slot that is already enabled is not applied until its bit goes off
            // and on again.
            if (newState != oldState) {
                if (newState) {
                    this.sensorManager.registerListener(this, sensor, delay);
                } else {
                    this.sensorManager.unregisterListener(this, sensor);
                }
            }
        }
    }

    @Override
    public void handle(Packet packet) {
        // Every packet routed here, on channel 4 in StreamController.startInput, is parsed as a
        // sensor mask and applied at once.
        LongArrayResponse response = new LongArrayResponse(packet);
        applySensorMask(response);
    }
}
