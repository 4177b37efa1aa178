/*
 * Listens to the default accelerometer between start and stop and calls the listener for each
 * reading whose force passes the threshold.
 */
package inpututil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake when the accelerometer's force beyond gravity, in g, passes shakeThreshold.
 */
public final class ShakeDetector implements SensorEventListener {
    public final SensorManager sensorManager;
    public final ShakeListener listener;
    public float shakeThreshold = 1.5f;
    private boolean started;

    public ShakeDetector(Context context, ShakeListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!started && sensor != null) {
            // started holds what registerListener returned, so a failed register lets a later
            // start try again and makes stop do nothing.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Readings are scaled to g, so a phone at rest gives a force near 0; a reading of (19.6,
        // 0, 9.8) m/s² gives about 2.24 - 1 = 1.24, below the 1.5 default.
        double force = Math.sqrt(x * x + y * y + z * z) - 1;
        // Every reading over the threshold calls onShake, so one shake can fire several times.
        if (force > shakeThreshold) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
