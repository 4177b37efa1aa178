/*
 * Stand-in for the Tuoxin (MiPai) SDK's PtgAdSdk entry (not the real one): init answers success
 * at once; each load answers on the main looper from the shared stand-in setting
 * (standin.StandInAds) with a loaded ad for the slot id at its eCPM, or a no-fill error.
 */
package com.tuoxin.adsdk.lib;

import android.content.Context;

import com.tuoxin.adsdk.lib.model.AdError;
import com.tuoxin.adsdk.lib.model.AdSlot;
import com.tuoxin.adsdk.lib.provider.PtgAdNative;

import java.util.function.Consumer;

import standin.StandInAds;

public final class PtgAdSdk {
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();

    private PtgAdSdk() {
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    /** Starts the SDK: the stand-in needs nothing and answers success. */
    public boolean init(Context context, String appId) {
        return true;
    }

    public void loadInteractionExpressAd(Context context, AdSlot slot,
                                         PtgAdNative.InteractionExpressAdListener listener) {
        load(context, slot, listener::onError, listener::onInteractionAdLoad);
    }

    public void loadBannerExpressAd(Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        load(context, slot, listener::onError, listener::onNativeExpressAdLoad);
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        load(context, slot, listener::onError, listener::onNativeExpressAdLoad);
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, PtgAdNative.RewardVideoAdListener listener) {
        load(context, slot, listener::onError, ad -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(Context context, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        load(context, slot, listener::onError, listener::onSplashAdLoad);
    }

    private static void load(Context context, AdSlot slot, Consumer<AdError> error, Consumer<StandInPtgAd> loaded) {
        String slotId = slot.getPtgSlotId();
        StandInAds.post(() -> {
            if (StandInAds.fills(slotId)) {
                loaded.accept(new StandInPtgAd(context, slot, Math.round(StandInAds.ecpm(slotId))));
            } else {
                error.accept(new AdError(204, "no fill for " + slotId));
            }
        });
    }
}
