/*
 * Stand-in for the ZY (Moxiu) ad SDK, not the real one: its ad loader. Each load answers on the
 * main looper: a ZYAd for a position id that standin.StandInAds fills, else the no-fill error
 * 20001.
 */
package com.zy.advsdk.ads;

import android.app.Activity;

import standin.StandInAds;

public class ZYAdNative {
    private final Activity activity;

    public ZYAdNative(Activity activity) {
        this.activity = activity;
    }

    public void loadSplashAd(String posId, ZYAd.LoadListener listener) {
        load(posId, false, listener);
    }

    public void loadFeedAd(String posId, ZYAd.LoadListener listener) {
        load(posId, false, listener);
    }

    public void loadInterstitialAd(String posId, ZYAd.LoadListener listener) {
        load(posId, false, listener);
    }

    public void loadRewardVideoAd(String posId, ZYAd.LoadListener listener) {
        load(posId, true, listener);
    }

    private void load(String posId, boolean reward, ZYAd.LoadListener listener) {
        StandInAds.post(() -> {
            if (StandInAds.fills(posId)) {
                listener.onAdLoaded(new ZYAd(activity, posId, reward));
            } else {
                listener.onAdFailed(20001, "no fill for " + posId);
            }
        });
    }
}
