/*
 * Maps reward ads to integer keys so that a screen that receives only the key can find the ad
 * object.
 */
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reward ads being shown, keyed by their entry's hash code (the reward Activity gets the key as
 * extra "c_id").
 */
public final class AdCallbackRegistry {
    public static final Map<Integer, Entry> entries = new ConcurrentHashMap<>();

    public static final class Entry {
        public TapRewardVideoAd ad;

        public void attach(TapRewardVideoAd ad) {
            this.ad = ad;
            // Entry does not override hashCode, so the key is its identity hash. Calling attach
            // again puts the same key and replaces the stored ad.
            entries.put(hashCode(), this);
        }
    }
}
