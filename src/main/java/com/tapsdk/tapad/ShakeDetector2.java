/*
 * Turns accelerometer events into shake callbacks that carry an axis code, the axis magnitude and
 * its threshold. The first event seeds the reference values. Later events are sampled at most
 * every 50 ms and turned into per-axis changes plus a combined magnitude, which is kept in a short
 * history. A shake fires when an enabled axis passes its threshold and the last three magnitudes
 * are all high; after that, events are ignored for the cooldown.
 */
package com.tapsdk.tapad;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

public final class ShakeDetector2 implements SensorEventListener, ResettableListener {
    /**
     * All axes start disabled, so no shake is reported until at least one of these flags is set.
     */
    public boolean enableX = false;
    public boolean enableY = false;
    public boolean enableZ = false;
    public boolean firstSample = true;
    public float lastX;
    public float lastY;
    public float lastZ;
    public InterstitialListener listener;
    public long lastSampleTime = 0;
    public long lastTriggerTime = 0;
    public int accuracy = 2; // SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
    public float thresholdX = 30f;
    public float thresholdY = 30f;
    public float thresholdZ = 30f;
    public float filteredX;
    public float filteredY;
    public float filteredZ;
    public int cooldownMs = 1500;
    /**
     * Holds at most the 8 latest combined magnitudes and is cleared on every shake and on reset.
     */
    public final ArrayList recentDeltas = new ArrayList();
    public final int windowSize;

    public ShakeDetector2() {
        this.windowSize = 3;
    }

    @Override
    public final void accept(ShakeListener shakeListener) {
        // The listener is stored in an InterstitialListener field but cast back to ShakeListener
        // when a shake fires.
        this.listener = shakeListener;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (this.listener == null) {
            return;
        }
        if (event.sensor.getType() != 1) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // lastTriggerTime starts at 0, so the cooldown blocks nothing until the first shake or
        // reset.
        if (currentTimeMillis - this.lastTriggerTime < ((long) this.cooldownMs)) {
            return;
        }
        float f = event.values[0];
        float f2 = event.values[1];
        float f3 = event.values[2];
        // The first event only seeds the last and filtered values, so the first change is not
        // measured against zero.
        if (this.firstSample) {
            this.lastX = f;
            this.lastY = f2;
            this.lastZ = f3;
            this.filteredX = f;
            this.filteredY = f2;
            this.filteredZ = f3;
            this.lastSampleTime = currentTimeMillis;
            this.firstSample = false;
            return;
        }
        // Events arriving less than 50 ms after the last processed one are dropped without
        // updating the reference values.
        if (currentTimeMillis - this.lastSampleTime < 50) {
            return;
        }
        this.lastSampleTime = currentTimeMillis;
        // low-pass filter of the raw samples
        this.filteredX = (f * 0.19999999f) + (this.filteredX * 0.8f);
        this.filteredY = (f2 * 0.19999999f) + (this.filteredY * 0.8f);
        float f4 = (0.19999999f * f3) + (this.filteredZ * 0.8f);
        this.filteredZ = f4;
        // The filtered values were just updated and cancel out below, so each axis change equals
        // the raw change since the last processed event. For example, x going from 9.8 to 12.3
        // gives dx 2.5, which becomes 25 after scaling by 10.
        float f5 = this.lastX - this.filteredX;
        float f6 = this.lastY - this.filteredY;
        float f7 = this.lastZ - f4;
        float dx = Math.abs((f - this.filteredX) - f5);
        float dy = Math.abs((f2 - this.filteredY) - f6);
        float dz = Math.abs((f3 - this.filteredZ) - f7);
        // The combined magnitude is scaled by 10: dx 2, dy 1 and dz 2 give sqrt(9) * 10 = 30.
        float fSqrt = ((float) Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx)))) * 10.0f;
        this.recentDeltas.add(Float.valueOf(fSqrt));
        if (this.recentDeltas.size() > 8) {
            this.recentDeltas.remove(0);
        }
        this.lastX = f;
        this.lastY = f2;
        this.lastZ = f3;
        float f11 = dx * 10.0f;
        float f12 = dy * 10.0f;
        float f13 = dz * 10.0f;
        // Z is checked first, then Y, then X, so only one callback fires when several axes
        // qualify, with code 9, 8 or 7. Each shake records the time and clears the history, so the
        // next one needs the cooldown to pass and three fresh magnitudes.
        boolean z = this.enableX && f11 > this.thresholdX && isShakeDetected();
        boolean z2 = this.enableY && f12 > this.thresholdY && isShakeDetected();
        if (this.enableZ && f13 > this.thresholdZ && isShakeDetected()) {
            lastTriggerTime = currentTimeMillis;
            recentDeltas.clear();
            InterstitialListener interstitialListener = this.listener;
            if (interstitialListener != null) {
                ((ShakeListener) interstitialListener).onShake(9, f13, this.thresholdZ);
                return;
            }
            return;
        }
        if (z2) {
            lastTriggerTime = currentTimeMillis;
            recentDeltas.clear();
            InterstitialListener interstitialListener2 = this.listener;
            if (interstitialListener2 != null) {
                ((ShakeListener) interstitialListener2).onShake(8, f12, this.thresholdY);
                return;
            }
            return;
        }
        if (z) {
            lastTriggerTime = currentTimeMillis;
            recentDeltas.clear();
            InterstitialListener interstitialListener3 = this.listener;
            if (interstitialListener3 != null) {
                ((ShakeListener) interstitialListener3).onShake(7, f11, this.thresholdX);
            }
        }
    }

    // true when the last windowSize samples all exceed half of the smallest threshold
    public final boolean isShakeDetected() {
        if (this.recentDeltas.size() < this.windowSize) {
            return false;
        }
        // With all thresholds at 30 the bar is 15. Magnitudes 20, 18, 16 pass, while 20, 14, 30
        // fail because each of the last three must exceed it.
        float minThreshold = Math.min(Math.min(this.thresholdX, this.thresholdY), this.thresholdZ) * 0.5f;
        int i = 0;
        for (int i2 = this.recentDeltas.size() - this.windowSize; i2 < this.recentDeltas.size(); i2++) {
            if (((Float) this.recentDeltas.get(i2)).floatValue() > minThreshold) {
                i++;
            }
        }
        return i >= this.windowSize;
    }

    @Override
    public final void reset() {
        this.firstSample = true;
        // Setting lastTriggerTime to now starts a full cooldown from the reset, and firstSample
        // makes the next event reseed the references.
        this.lastTriggerTime = System.currentTimeMillis();
        this.recentDeltas.clear();
        this.cooldownMs = 1500;
    }
}
