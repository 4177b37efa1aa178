/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: its ad loader. Each load answers
 * on the main looper: ads for the slot's code id when standin.StandInAds fills it, else the
 * no-fill error 20001. Where the config names a custom loader for the code id (reward, full
 * screen, feed: template, or self-render shown in GroMore's own plain view, as configured),
 * GroMore creates it by class name and loads it first; client bidding
 * then sets its price against the code id's own price (a tie goes to the custom network), tells
 * it the result (loss reason 1: outbid) and hands out the winner's ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.ObjDoubleConsumer;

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

    /** Client bidding: whether the custom network's price beats the code id's own network. */
    /**
     * The host of a custom reward or full-screen loader: its first load answer is bid against the
     * code id's own price (the loser hears the winner's price), the winner answers the app, and
     * every later event goes to the custom ad.
     */
    private static ObjDoubleConsumer<String> customHost(AdSlot slot, ObjDoubleConsumer<String> adEvents,
            BiConsumer<Boolean, Double> bidResult, Runnable onWin, Runnable own) {
        boolean[] answered = {false};
        return (event, price) -> {
            if (answered[0] || !event.startsWith("load")) {
                adEvents.accept(event, price);
            } else if ("loaded".equals(event)) {
                answered[0] = true;
                boolean win = customWins(slot, price);
                bidResult.accept(win, win ? price : ownPrice(slot));
                (win ? onWin : own).run();
            } else {
                answered[0] = true;
                own.run();
            }
        };
    }

    private static boolean customWins(AdSlot slot, double price) {
        return !StandInAds.fills(slot.getCodeId()) || price >= StandInAds.ecpm(slot.getCodeId());
    }

    private static double ownPrice(AdSlot slot) {
        return StandInAds.ecpm(slot.getCodeId());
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
        String[] custom = TTAdSdk.customSlot(slot.getCodeId());
        if (custom == null) {
            ownNativeExpressAd(slot, listener);
            return;
        }
        MediationCustomNativeLoader loader = TTAdSdk.create(custom[0]);
        loader.setHost(ads -> {
            MediationCustomNativeAd first = ads == null || ads.isEmpty() ? null : ads.get(0);
            boolean win = first != null && customWins(slot, first.getBiddingPrice());
            if (first != null) {
                loader.receiveBidResult(win, win ? first.getBiddingPrice() : ownPrice(slot), win ? 0 : 1, null);
            }
            if (!win) {
                ownNativeExpressAd(slot, listener);
                return;
            }
            List<TTNativeExpressAd> won = new ArrayList<>();
            for (MediationCustomNativeAd ad : ads) {
                won.add(new TTNativeExpressAd(context, slot, ad));
            }
            listener.onNativeExpressAdLoad(won);
        }, Boolean.parseBoolean(custom[2]));
        loader.load(context, slot, new MediationCustomServiceConfig(custom[1]));
    }

    private void ownNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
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
        String[] custom = TTAdSdk.customSlot(slot.getCodeId());
        if (custom == null) {
            ownRewardVideoAd(slot, listener);
            return;
        }
        MediationCustomRewardVideoLoader loader = TTAdSdk.create(custom[0]);
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId(), loader::showAd);
        loader.setHost(customHost(slot, ad::onCustomEvent,
                (win, price) -> loader.receiveBidResult(win, price, win ? 0 : 1, null),
                () -> {
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                },
                () -> ownRewardVideoAd(slot, listener)));
        loader.load(context, slot, new MediationCustomServiceConfig(custom[1]));
    }

    private void ownRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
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
        String[] custom = TTAdSdk.customSlot(slot.getCodeId());
        if (custom == null) {
            ownFullScreenVideoAd(slot, listener);
            return;
        }
        MediationCustomInterstitialLoader loader = TTAdSdk.create(custom[0]);
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId(), loader::showAd);
        loader.setHost(customHost(slot, ad::onCustomEvent,
                (win, price) -> loader.receiveBidResult(win, price, win ? 0 : 1, null),
                () -> {
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                },
                () -> ownFullScreenVideoAd(slot, listener)));
        loader.load(context, slot, new MediationCustomServiceConfig(custom[1]));
    }

    private void ownFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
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

    /**
     * The timeout is ignored here, so the answer always comes on a later turn of the main looper,
     * however small the timeout is. This differs from the real SDK, which fails a splash load that
     * runs past the timeout. Rendering also never fails in this stub, so onSplashRenderFail is
     * never called.
     */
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
