/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: its ad loader. Each load answers
 * on the main looper: ads for the slot's code id when standin.StandInAds fills it, else the
 * no-fill error 20001.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;

final class StandInAdNative implements TTAdNative {
    static final int NO_FILL = 20001;

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    private static String noFill(AdSlot slot) {
        return "no fill for " + slot.getCodeId();
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slot.getCodeId())) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slot.getCodeId())) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slot.getCodeId())) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slot.getCodeId())) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, noFill(slot)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
