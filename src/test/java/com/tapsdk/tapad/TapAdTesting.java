/*
 * Gives every tap ad test one blocking wait, capped at 10_000_000_000 ns, that fails with "timed
 * out" if the condition never holds.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs main-looper answers until a condition holds (the ad server answers on its own threads). */
final class TapAdTesting {
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            // Idling delivers posted main-thread work, and the 10 ms sleep lets worker threads
            // progress without a busy spin.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final check lets a condition that becomes true right at the deadline still pass.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
