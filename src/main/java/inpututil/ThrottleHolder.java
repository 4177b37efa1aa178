/*
 * Keeps one process-wide Limiter whose counts map decides whether a shake may still trigger.
 * canTrigger counts per key up to max; schedule starts a repeating main-thread task that removes
 * one ad type's count each interval, and cancel stops it. Both maps are guarded by the Limiter's
 * monitor, which the reset task also takes.
 */
package inpututil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import app.handler.MainHandler;

/**
 * The shared shake limiter: caps how many shakes a key may trigger, and per ad type clears the
 * count every interval while a shake hint is on screen.
 */
public final class ThrottleHolder {
    public static final Limiter limiter = new Limiter();

    private ThrottleHolder() {
    }

    public static final class Limiter {
        private final Map<String, Integer> counts = new HashMap<>();
        private final Map<String, Runnable> resets = new HashMap<>();
        private final Handler handler = new MainHandler(Looper.getMainLooper());

        /** True, and counted, while the key has triggered fewer than max times. */
        public synchronized boolean canTrigger(Context context, String key, int max) {
            // Example with max 2: the first two calls return true and store 1 then 2; the third
            // returns false until a reset removes the key.
            int count = counts.containsKey(key) ? counts.get(key) : 0;
            if (count >= max) {
                return false;
            }
            counts.put(key, count + 1);
            return true;
        }

        /** Clears the ad type's count every interval seconds until cancelled. */
        public synchronized void schedule(Context context, String adType, int interval) {
            // Cancelling first keeps at most one repeating reset per ad type when schedule is
            // called again.
            cancel(context, adType);
            if (interval <= 0) {
                return;
            }
            Runnable reset = new Runnable() {
                @Override
                public void run() {
                    synchronized (Limiter.this) {
                        // Clears only the count whose key equals this ad type.
                        counts.remove(adType);
                    }
                    // The task posts itself again, so resets repeat every interval until cancel
                    // removes it.
                    handler.postDelayed(this, interval * 1000L);
                }
            };
            resets.put(adType, reset);
            handler.postDelayed(reset, interval * 1000L);
        }

        public synchronized void cancel(Context context, String adType) {
            Runnable reset = resets.remove(adType);
            if (reset != null) {
                handler.removeCallbacks(reset);
            }
        }
    }
}
