/*
 * Result of HXSplashAd.loadAd; on success it carries the loaded ad.
 */
package com.welbetia.sdk.api.splash;

import com.welbetia.sdk.api.AdError;

public interface HXSplashAdListener {
    void onAdLoadSuccess(HXSplashAd ad);

    void onAdLoadError(AdError error);
}
