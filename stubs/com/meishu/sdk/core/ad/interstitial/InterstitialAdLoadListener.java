/*
 * Stand-in for the Meishu ad SDK, not the real one: the interstitial's load listener.
 */
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.utils.AdError;

public interface InterstitialAdLoadListener<T> {
    void onLoadSuccess(T ad);

    void onRenderSuccess(T ad);

    void onLoadFail(AdError error);

    void onAdFail(T ad, AdError error, int code);
}
