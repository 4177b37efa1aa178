/*
 * A main-looper Handler that also listens to the accelerometer. init registers it at UI rate.
 * Subclasses implement onSensorChanged, judge shakes there using shakeStage, and report through
 * callback. release clears the callback and pending messages, then unregisters the listener.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Accelerometer listener on the main thread; subclasses decide what counts as a shake.
 */
public abstract class ShakeSensorHandler extends Handler implements SensorEventListener {
    public View view;
    public boolean adVisible;
    public String logPrefix = "";
    public ShakeCallback callback;
    /**
     * 0 waits for a shake; 1 after one, until the cooldown ends.
     */
    public int shakeStage;
    public SensorManager sensorManager;

    public ShakeSensorHandler() {
        // Bound to the main looper, so messages posted here run on the main thread.
        super(Looper.getMainLooper());
    }

    public void init(Context context, ShakeCallback callback) {
        this.callback = callback;
        try {
            // sensorManager is kept for release; if getSystemService throws, the catch logs it and
            // nothing is registered.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Without an accelerometer nothing is registered and the callback never fires; the
            // absence is only logged.
            if (sensor == null) {
                LogUtils2.error(logPrefix + "设备没有加速度传感器");
                return;
            }
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } catch (Throwable e) {
            LogUtils2.error(logPrefix + "陀螺仪注册异常: " + e);
        }
    }

    /**
     * Stops listening; the callback hears nothing more.
     */
    public void release() {
        // The callback and queued messages are cleared before unregistering, so nothing still
        // pending can report after release.
        callback = null;
        removeCallbacksAndMessages(null);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
