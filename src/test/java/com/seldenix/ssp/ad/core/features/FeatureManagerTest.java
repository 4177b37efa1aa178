/*
 * Feeds hand-built linear acceleration readings straight into the accelerometer listener of the
 * FeatureManager singleton and counts the shakes it reports through the callback given to start.
 * Each test starts the manager with a Shake setting, registers sensors, takes the listener, and
 * calls stop at the end.
 */
package com.seldenix.ssp.ad.core.features;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.seldenix.ssp.ad.bean.Shake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class FeatureManagerTest {
    private final List<Map<String, String>> shakes = new ArrayList<>();

    private ShakeListener start() {
        Shake shake = new Shake();
        shake.acceleration = 15;
        shake.operationTime = 0;
        FeatureManager manager = FeatureManager.getInstance();
        manager.start(RuntimeEnvironment.getApplication(), shake, shakes::add);
        manager.registerSensors();
        return manager.accelerometerListener;
    }

    private static void feed(ShakeListener listener, float x) throws InterruptedException {
        listener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
                .setValues(new float[] {x, 0, 0}).build());
        // A 5 ms pause after each reading keeps successive readings apart in time.
        Thread.sleep(5);
    }

    @Test
    public void shakeOverTheThresholdReportsItsPeak() throws Exception {
        ShakeListener listener = start();
        feed(listener, -18);
        feed(listener, 16);
        assertEquals(1, shakes.size());
        // Of -18 and 16, the reported x is 1800, taken from the reading of larger magnitude, 18,
        // with its sign dropped.
        assertEquals("1800", shakes.get(0).get("x"));
        FeatureManager.getInstance().stop();
    }

    @Test
    public void shakeUnderTheThresholdReportsNothing() throws Exception {
        ShakeListener listener = start();
        feed(listener, 14);
        // 14.9 stays under the acceleration of 15, so nothing is reported.
        feed(listener, 14.9f);
        assertEquals(0, shakes.size());
        FeatureManager.getInstance().stop();
    }

    @Test
    public void extraPeaksBeforeTheWaitStillFire() throws Exception {
        Shake shake = new Shake();
        shake.acceleration = 15;
        shake.operationTime = 0.2;
        shake.direction = 1;
        FeatureManager manager = FeatureManager.getInstance();
        manager.start(RuntimeEnvironment.getApplication(), shake, shakes::add);
        manager.registerSensors();
        ShakeListener listener = manager.accelerometerListener;
        feed(listener, 18);
        feed(listener, 0);
        feed(listener, 18);
        feed(listener, 0);
        feed(listener, 18);
        // Three peaks of 18 come within a few milliseconds, before the 0.2 operation time. After
        // the 250 ms pause, one more reading still leaves exactly one shake.
        Thread.sleep(250);
        feed(listener, 0);
        assertEquals(1, shakes.size());
        manager.stop();
    }
}
