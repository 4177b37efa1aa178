/*
 * Process-wide maps pairing ad info with ad objects and feed ads with caches, with every key and
 * value held weakly; both start empty.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TapAdResp;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class AdCache {

    /**
     * WeakReference keeps identity equality, so a lookup only hits with the very same reference
     * instance.
     */
    public static final HashMap<WeakReference<AdInfo>, WeakReference<TapAdResp.AdObject>> adObjectMap;

    public static final HashMap<WeakReference<TapFeedAd>, WeakReference<AdCache>> feedAdMap;

    static {
        ExitUrlConfig.buildUrl(ExitUrlConfig.wwwHost, "/app/222429");
        feedAdMap = new HashMap<>();
        adObjectMap = new HashMap<>();
    }
}
