/*
 * Stand-in for the Meishu ad SDK, not the real one: the splash's event listener.
 */
package com.meishu.sdk.core.ad.splash;

public interface SplashInteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onTick(long millisLeft);

    void onSkip();

    void onTimeOver();
}
