/*
 * Stand-in for the Baidu ad SDK, not the real one: the splash's load and event
 * listener.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdDismissed();

    void onAdSkip();

    void onAdFailed(String reason);

    void onLpClosed();
}
