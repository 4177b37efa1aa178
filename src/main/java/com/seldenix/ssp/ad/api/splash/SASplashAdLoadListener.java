/*
 * Splash load callback, adding the loaded ad to the shared load listener.
 */
package com.seldenix.ssp.ad.api.splash;

import com.seldenix.ssp.ad.api.SAAdLoadListener;

public interface SASplashAdLoadListener extends SAAdLoadListener {
    void onSplashAdLoad(SASplashAd ad);
}
