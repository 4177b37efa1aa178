/*
 * Detects shakes from linear-acceleration sensor events and hands each axis's peak absolute
 * reading to a callback. Each event first updates the per-axis peaks and computes the vector
 * magnitude. With directions above 1 it counts separate peaks over the threshold. Otherwise it
 * waits for an over-threshold reading more than timeThreshold ms after the first one. A detection
 * calls onShakeDetected, which passes the peaks on and then resets all state. unregister also
 * resets.
 */
package com.seldenix.ssp.ad.core.features;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.seldenix.ssp.ad.function.ValueConsumer;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.util.HashMap;
import java.util.Map;

public final class ShakeListener implements SensorEventListener {
    /**
     * Static, so one value is shared by every ShakeListener: a start marked by one instance, or a
     * reset by one, applies to all of them.
     */
    private static boolean shakeStarted;
    /**
     * Largest absolute reading on each axis since the last reset; reported multiplied by 100 and
     * rounded.
     */
    float maxX;
    float maxY;
    float maxZ;
    Context context;
    public SensorManager sensorManager;
    private ValueConsumer<Map<String, String>> shakeCallback;
    private int xShakeCount;
    private int yShakeCount;
    private int zShakeCount;
    private long shakeStartTimestamp;
    private boolean shaking;
    /**
     * Magnitude of the sample that opened the current peak; the peak ends once magnitude falls
     * below half of it.
     */
    private double maxLinearAcceleration;
    /**
     * True while inside a peak, so one peak is counted once however many samples stay above the
     * threshold.
     */
    private boolean aboveThreshold;
    public double accelerationThreshold = 15.0D;
    public double timeThreshold = 2000.0D;
    /**
     * Values above 1 select peak counting and give the number of peaks needed; 0 or 1 selects the
     * single-threshold path.
     */
    public int directions = 0;
    private double currentAcceleration = 0.0D;
    private int directionCount = 0;

    public static double getAccelerationThreshold(ShakeListener listener) {
        return listener.accelerationThreshold;
    }

    public static double getTimeThreshold(ShakeListener listener) {
        return listener.timeThreshold;
    }

    public static int getDirections(ShakeListener listener) {
        return listener.directions;
    }

    public static double setAccelerationThreshold(ShakeListener listener, double threshold) {
        listener.accelerationThreshold = threshold;
        return threshold;
    }

    public static double setTimeThreshold(ShakeListener listener, double threshold) {
        listener.timeThreshold = threshold;
        return threshold;
    }

    public static int setDirections(ShakeListener listener, int directions) {
        listener.directions = directions;
        return directions;
    }

    public static Context setContext(ShakeListener listener, Context context) {
        listener.context = context;
        return context;
    }

    public static ValueConsumer setShakeCallback(ShakeListener listener, ValueConsumer callback) {
        listener.shakeCallback = callback;
        return callback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // 10 = Sensor.TYPE_LINEAR_ACCELERATION
        if (sensorEvent.sensor.getType() != 10) {
            return;
        }
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float lastMaxX = this.maxX;
        float lastMaxY = this.maxY;
        float lastMaxZ = this.maxZ;
        // Running peak per axis, kept on both paths; e.g. x readings 3.2, -5.1, 4.0 leave maxX at
        // 5.1.
        this.maxX = lastMaxX > Math.abs(x) ? lastMaxX : Math.abs(x);
        this.maxY = lastMaxY > Math.abs(y) ? lastMaxY : Math.abs(y);
        this.maxZ = lastMaxZ > Math.abs(z) ? lastMaxZ : Math.abs(z);
        // Euclidean norm; e.g. (3, 4, 12) gives 13.
        double magnitude = Math.sqrt((double) ((x * x) + (y * y) + (z * z)));
        if (this.directions > 1) {
            double threshold = this.accelerationThreshold;
            AdDebugLog.log("ADallianceLog", "ShakeListener accelerometer  accelerationMagnitude   ---> " + magnitude + "   acceleration   " + threshold);
            // A new peak starts only from the below-threshold state; with threshold 15, a sample
            // of 18 counts peak 1 and a following 20 adds nothing.
            if (magnitude > threshold && !this.aboveThreshold) {
                this.aboveThreshold = true;
                this.maxLinearAcceleration = magnitude;
                int count = this.directionCount + 1;
                this.directionCount = count;
                AdDebugLog.log("ADallianceLog", new StringBuilder().append("ShakeListener accelerometer  direction count ---> ").append(count).append(" maxLinearAcceleration ").append(this.maxLinearAcceleration).toString());
                // Only the first peak stamps the start time, so timeThreshold is measured from it,
                // not from the latest peak.
                if (count == 1) {
                    this.shakeStartTimestamp = System.currentTimeMillis();
                    AdDebugLog.log("ADallianceLog", new StringBuilder().append("ShakeListener 摇一摇  加速度 开始时间 shakeStartTimestamp   ---> ").append(this.shakeStartTimestamp).toString());
                }
            }
            // With a peak opened at 18, it closes only when a sample drops below 9, so readings
            // hovering around 15 can't count twice.
            if (this.aboveThreshold && magnitude < this.maxLinearAcceleration / 2.0D) {
                this.aboveThreshold = false;
                AdDebugLog.log("ADallianceLog", new StringBuilder().append("ShakeListener accelerometer new   accelerationMagnitude  ---> ").append(magnitude).toString());
            }
            // Firing needs at least `directions` peaks and more than timeThreshold ms since the
            // first one. The counters are cleared before the callback runs.
            if (this.directionCount >= this.directions) {
                // Rechecked on every event once enough peaks exist, so firing waits for a later
                // sample after timeThreshold; peaks in the meantime keep raising directionCount.
                long elapsed = System.currentTimeMillis() - this.shakeStartTimestamp;
                AdDebugLog.log("ADallianceLog", new StringBuilder().append("ShakeListener accelerometer  direction time:---> ").append(elapsed).append(" max accelerometer:--->  ").append(magnitude).toString());
                if (((double) elapsed) > this.timeThreshold) {
                    this.directionCount = 0;
                    this.maxLinearAcceleration = 0.0D;
                    this.aboveThreshold = false;
                    this.shakeStartTimestamp = 0;
                    onShakeDetected();
                }
            }
        } else {
            double threshold = this.accelerationThreshold;
            // Marks the start on the first over-threshold reading; with a positive timeThreshold
            // the check below can't pass on this same sample.
            if (magnitude > threshold && !shakeStarted) {
                shakeStarted = true;
                this.shakeStartTimestamp = System.currentTimeMillis();
                AdDebugLog.log("ADallianceLog", new StringBuilder().append("ShakeListener 摇一摇 加速度 开始时间 shakeStartTimestamp   ---> ").append(this.shakeStartTimestamp).toString());
            }
            // E.g. with the 15 and 2000 ms defaults, readings above 15 at 0 ms and 2100 ms fire at
            // the second; lower samples in between don't cancel the start.
            if (magnitude > threshold && shakeStarted && ((double) (System.currentTimeMillis() - this.shakeStartTimestamp)) > this.timeThreshold) {
                onShakeDetected();
            }
        }
    }

    private void onShakeDetected() {
        double timeLimit = this.timeThreshold;
        long duration = System.currentTimeMillis() - this.shakeStartTimestamp;
        int directionTotal = this.directions;
        String str = ">>>> 摇一摇成功触发! 加速度  \n( 时间: " + timeLimit + " \n( 持续时间: " + duration + " \n( 方向: " + directionTotal + ")";
        AdDebugLog.log("ShakeListener", str);
        // Peaks are read before reset() clears them; with no callback the detection is only
        // logged, and state still resets.
        if (this.shakeCallback != null) {
            HashMap hashMap = new HashMap();
            // Scaled to hundredths and rounded, e.g. 5.1f becomes "510".
            hashMap.put("x", String.valueOf(Math.round(this.maxX * 100.0f)));
            hashMap.put("y", String.valueOf(Math.round(this.maxY * 100.0f)));
            hashMap.put("z", String.valueOf(Math.round(this.maxZ * 100.0f)));
            this.shakeCallback.accept(hashMap);
        }
        reset();
    }

    /**
     * Clears all detection state, including the shared static start flag, so the next shake starts
     * from scratch.
     */
    public final void reset() {
        shakeStarted = false;
        this.shaking = false;
        this.shakeStartTimestamp = 0;
        this.maxX = 0.0f;
        this.maxY = 0.0f;
        this.maxZ = 0.0f;
        this.zShakeCount = 0;
        this.yShakeCount = 0;
        this.xShakeCount = 0;
        this.directionCount = 0;
        this.maxLinearAcceleration = 0.0D;
        this.aboveThreshold = false;
    }

    /**
     * Unregisters from the manager in the public field and nulls it, so a repeated call skips that
     * step but still resets; exceptions go to AdLogger instead of propagating.
     */
    public final void unregister() {
        try {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
                this.sensorManager = null;
            }
            reset();
        } catch (Exception e) {
            AdLogger.getInstance().push(AdErrorLog.createErrorLog(e, "004", "ShakeListener 003: "));
        }
    }

    public static final class ShakeListenerBuilder {
        ShakeListener listener;

        public ShakeListenerBuilder(Context context, byte marker) {
            this(context);
        }

        private ShakeListenerBuilder(Context context) {
            // Always null here because the field has no initializer, so every builder creates a
            // fresh listener, reachable through the package-visible field.
            if (listener == null) {
                listener = new ShakeListener();
            }
            ShakeListener.setContext(listener, context);
        }
    }

    public static ShakeListenerBuilder newBuilder(Context context) {
        return new ShakeListenerBuilder(context, (byte) 0);
    }
}
