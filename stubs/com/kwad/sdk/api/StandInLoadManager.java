/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: its ad loader. A load answers on
 * the main looper: for a position id that standin.StandInAds fills, the result (the ad and its
 * eCPM) and then the ready ad; else the no-fill error 40003. Feed, draw, interstitial, splash and
 * banner loads answer the same way with StandInKsAd; a content page is a StandInContentPage.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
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

    /** Answers with the scene's ad count of ads when the position fills, else calls noFill. */
    private static void answer(KsScene scene, java.util.function.BiConsumer<Integer, String> noFill,
                               java.util.function.Consumer<List<StandInKsAd>> filled) {
        String posId = String.valueOf(scene.getPosId());
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                noFill.accept(40003, "no fill for " + posId);
                return;
            }
            List<StandInKsAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new StandInKsAd(posId));
            }
            filled.accept(ads);
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, ads -> listener.onFeedAdLoad(new ArrayList<>(ads)));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, ads -> listener.onDrawAdLoad(new ArrayList<>(ads)));
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, ads -> listener.onInterstitialAdLoad(new ArrayList<>(ads)));
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, ads -> listener.onSplashScreenAdLoad(ads.get(0)));
    }

    @Override
    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        answer(scene, listener::onError, ads -> listener.onBannerAdLoad(ads.get(0)));
    }

    @Override
    public KsContentPage loadContentPage(KsScene scene) {
        return new StandInContentPage(String.valueOf(scene.getPosId()));
    }
}
