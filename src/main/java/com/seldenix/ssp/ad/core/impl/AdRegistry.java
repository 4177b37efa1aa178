/*
 * Process-wide map from uuid to ad, filled by showFullScreen and emptied by release(). A null uuid
 * finds nothing instead of throwing.
 */
package com.seldenix.ssp.ad.core.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ads being shown, by uuid, for the ad screens to find. */
public final class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();
    private final Map<String, AbstractBaseAd> ads = new ConcurrentHashMap<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    void register(AbstractBaseAd ad) {
        // Registering the same uuid again replaces the entry, so repeated shows keep a single
        // entry.
        ads.put(ad.uuid, ad);
    }

    void remove(String uuid) {
        ads.remove(uuid);
    }

    public AbstractBaseAd findAd(String uuid) {
        return uuid == null ? null : ads.get(uuid);
    }
}
