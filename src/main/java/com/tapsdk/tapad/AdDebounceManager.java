/*
 * Limits how often an ad is shown by remembering, per ad type and track id, when the last allowed
 * call happened.
 */
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Lets an ad be shown once per second at most, per ad type and track id. */
public final class AdDebounceManager {
    static final long WINDOW_MS = 1000;
    private static final Map<String, Long> lastShown = new ConcurrentHashMap<>();

    public static boolean shouldShow(AdType type, String trackId) {
        // A null track id still makes a key, "RewardedAd:null" for example, so all null ids of one
        // type share one window.
        String key = type + ":" + trackId;
        long now = System.currentTimeMillis();
        Long last = lastShown.get(key);
        // If a show was allowed at 10000 ms, a call at 10999 is refused (999 < 1000) and a call at
        // 11000 is allowed. A refused call does not move the stored time.
        if (last != null && now - last < WINDOW_MS) {
            return false;
        }
        lastShown.put(key, now);
        return true;
    }
}
