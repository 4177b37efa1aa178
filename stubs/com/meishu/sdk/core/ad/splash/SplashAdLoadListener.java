/*
 * Stand-in for the Meishu ad SDK, not the real one: the splash's load listener.
 */
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.utils.AdError;

public interface SplashAdLoadListener {
    void onLoadSuccess(ISplashAd ad);

    void onRenderSuccess(ISplashAd ad);

    void onLoadFail(AdError error);

    void onAdFail(ISplashAd ad, AdError error, int code);
}
