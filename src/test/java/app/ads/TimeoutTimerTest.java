/*
 * Checks that a TimeoutTimer's action runs on the main looper exactly when its 3000 ms have
 * passed, and never runs once tryRun has been claimed first. The paused looper advances only
 * through idleFor, so 2999 ms shows nothing and one more millisecond fires it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimeoutTimerTest {

    @Test
    public void timeoutRunsOnceOnTheMainLooperUnlessTheLoadWinsFirst() {
        AtomicInteger timeouts = new AtomicInteger();
        new TimeoutTimer(3000, timeouts::incrementAndGet);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(2999));
        assertEquals(0, timeouts.get());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(1, timeouts.get());

        AtomicInteger late = new AtomicInteger();
        TimeoutTimer loaded = new TimeoutTimer(3000, late::incrementAndGet);
        // The first tryRun returns true and takes the single run; the second returns false, and
        // 5000 ms later the timeout has still added nothing.
        assertTrue(loaded.tryRun());
        assertFalse(loaded.tryRun());
        looper.idleFor(Duration.ofMillis(5000));
        assertEquals(0, late.get());
    }
}
