package inpututil;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Limits how often a shake may trigger: at most max triggers per key, and per ad type none within
 * the interval (seconds) after it was scheduled.
 */
public final class ThrottleHolder {
    public static final ThrottleHolder limiter = new ThrottleHolder();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Long> blockedUntil = new HashMap<>();

    public synchronized boolean canTrigger(Context context, String key, int max) {
        int count = counts.containsKey(key) ? counts.get(key) : 0;
        Long until = blockedUntil.get(key);
        if (count >= max || (until != null && System.currentTimeMillis() < until)) {
            return false;
        }
        counts.put(key, count + 1);
        return true;
    }

    /** The ad type's shakes count again; the next one within interval seconds is held back. */
    public synchronized void schedule(Context context, String adType, int interval) {
        counts.remove(adType);
        blockedUntil.put(adType, System.currentTimeMillis() + interval * 1000L);
    }

    public synchronized void cancel(Context context, String adType) {
        counts.remove(adType);
        blockedUntil.remove(adType);
    }
}
