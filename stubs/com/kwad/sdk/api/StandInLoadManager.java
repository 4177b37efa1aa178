/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: its ad loader. A load answers on
 * the main looper: for a position id that standin.StandInAds fills, the result (the ad and its
 * eCPM) and then the ready ad; else the no-fill error 40003. Feed, interstitial and splash loads
 * answer with a StandInKsAd.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.StandInAds;

final class StandInLoadManager implements KsLoadManager {
    static final KsLoadManager INSTANCE = new StandInLoadManager();

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        String posId = String.valueOf(scene.getPosId());
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                listener.onError(40003, "no fill for " + posId);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new StandInRewardVideoAd(posId));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String posId = String.valueOf(scene.getPosId());
        StandInAds.post(() -> {
            if (StandInAds.fills(posId)) {
                listener.onFeedAdLoad(Collections.singletonList(new StandInKsAd(posId)));
            } else {
                listener.onError(40003, "no fill for " + posId);
            }
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        String posId = String.valueOf(scene.getPosId());
        StandInAds.post(() -> {
            if (StandInAds.fills(posId)) {
                listener.onInterstitialAdLoad(Collections.singletonList(new StandInKsAd(posId)));
            } else {
                listener.onError(40003, "no fill for " + posId);
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        String posId = String.valueOf(scene.getPosId());
        StandInAds.post(() -> {
            if (StandInAds.fills(posId)) {
                listener.onSplashScreenAdLoad(new StandInKsAd(posId));
            } else {
                listener.onError(40003, "no fill for " + posId);
            }
        });
    }
}
