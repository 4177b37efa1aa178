/*
 * Serves as the single entry point of the Ptg network. init records the app id; each load method
 * picks an ad type, asks PtgAdServer for an answer, and wraps a filled answer in a PtgAd for the
 * caller's listener. A load made before a successful init, or without an activity, fails at once
 * through the error callback.
 */
package com.selvavio.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.model.AdSlot;
import com.selvavio.adsdk.lib.provider.PtgAdNative;

import org.json.JSONObject;

/**
 * Entry of the Ptg network SDK: init with the app's id and key, then load; every load answers on
 * the main thread.
 */
public final class PtgAdSdk {
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();
    /**
     * A non-null id marks the SDK as initialized; it is volatile so that a load on another thread
     * sees an init done elsewhere.
     */
    private volatile String appId;

    private PtgAdSdk() {
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    /** Sets the SDK up; false when the app id or key is missing. */
    public boolean init(Context context, String appId, String appKey) {
        // Nothing is stored on failure, so an earlier successful init stays in effect.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return false;
        }
        // A later successful init replaces the id.
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    public void loadBannerExpressAd(Activity activity, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        fetch("banner", activity, slot, ad -> listener.onNativeExpressAdLoad(ad), listener::onError);
    }

    public void loadNativeExpressAd(Activity activity, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        // Native loads ask for self_render or native according to the slot's flag; banner and
        // interstitial loads use fixed type labels.
        fetch(slot.isSelfRender() ? "self_render" : "native", activity, slot,
                ad -> listener.onNativeExpressAdLoad(ad), listener::onError);
    }

    public void loadInteractionExpressAd(Activity activity, AdSlot slot,
                                         PtgAdNative.InteractionExpressAdListener listener) {
        fetch("interstitial", activity, slot, ad -> listener.onInteractionAdLoad(ad), listener::onError);
    }

    private interface Loaded {
        void on(PtgAd ad);
    }

    private interface Failed {
        void on(AdError error);
    }

    private void fetch(String type, Activity activity, AdSlot slot, Loaded loaded, Failed failed) {
        // A missing activity decides the message, so a load with no init and no activity reports
        // no activity; both cases use code 20000.
        if (!isInitialized() || activity == null) {
            failed.on(new AdError(20000, activity == null ? "no activity" : "Ptg SDK not initialized"));
            return;
        }
        String slotId = slot.getPtgSlotId();
        // The server answers either with one ad's JSON or with a no-fill code and message, which
        // is passed on unchanged as an AdError.
        PtgAdServer.fetch(type, slotId, new PtgAdServer.Answer() {
            @Override
            public void onAd(JSONObject ad) {
                // The activity becomes the context of the ad's view, so the view belongs to that
                // activity.
                loaded.on(new PtgAd(activity, slot, ad));
            }

            @Override
            public void onNoFill(int code, String message) {
                failed.on(new AdError(code, message));
            }
        });
    }
}
