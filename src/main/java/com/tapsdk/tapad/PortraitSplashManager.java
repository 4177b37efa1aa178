/*
 * A splash ad variant that passes false as BaseSplashAd's last constructor flag and reports its
 * type as "portrait".
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class PortraitSplashManager extends BaseSplashAd {
    public PortraitSplashManager(Context context, AdInfo adInfo, TapSplashAd.AdInteractionListener listener) {
        super(context, adInfo, listener, false);
    }

    @Override
    public String getSplashType() {
        return "portrait";
    }
}
