/*
 * Stand-in for the Meishu ad SDK, not the real one: the exposure / click / close
 * listener of banner, draw and interstitial ads.
 */
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
