/*
 * Checks under Robolectric that a CountdownTask2 built with 200 and 10 calls onTick exactly once
 * within half a second, and that calling start again after stop produces no further tick over 400
 * ms.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTask2Test {

    /** Runs the main looper for about ms of real time (the task counts wall-clock time). */
    private static void run(long ms) throws InterruptedException {
        // Each 20 ms step both sleeps and idles the paused looper by the same amount, so
        // wall-clock and looper time advance together; ms is effectively rounded up to a multiple
        // of 20.
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void ticksOnceAtTheEndAndAStoppedTaskNeverRestarts() throws InterruptedException {
        List<String> events = new ArrayList<>();
        CountdownTask2 task = new CountdownTask2(200, 10) {
            @Override
            public void onTick() {
                events.add("tick");
            }
        };
        task.start();
        run(500);
        assertEquals(1, events.size());

        task.stop();
        task.start();
        run(400);
        assertEquals(1, events.size());
    }
}
