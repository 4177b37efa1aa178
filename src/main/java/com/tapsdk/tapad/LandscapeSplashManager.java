/*
 * A splash ad variant that passes true as BaseSplashAd's last constructor flag and reports its
 * type as "landscape".
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class LandscapeSplashManager extends BaseSplashAd {
    public LandscapeSplashManager(Context context, AdInfo adInfo, TapSplashAd.AdInteractionListener listener) {
        super(context, adInfo, listener, true);
    }

    @Override
    public String getSplashType() {
        return "landscape";
    }
}
