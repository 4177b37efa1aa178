/*
 * A playback-state listener that keeps a reference to its splash ad and adds no methods of its
 * own.
 */
package com.tapsdk.tapad;

public final class SplashPlaybackListener implements AdPlaybackState.PlaybackListener {
    public final BaseSplashAd splashAd;

    public SplashPlaybackListener(BaseSplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
