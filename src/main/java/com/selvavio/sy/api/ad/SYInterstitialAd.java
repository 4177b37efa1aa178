/*
 * Interstitial ad that show lays over the activity's content frame. Each show builds a fresh view
 * and keeps only the latest one in view, which both the close button and destroy detach. The
 * listener is looked up as each event fires, so it may be set after show.
 */
package com.selvavio.sy.api.ad;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * An SY interstitial: shown over the activity until its close button is clicked.
 */
public final class SYInterstitialAd extends SYAd {
    private AdInteractionListener listener;
    private View view;

    public SYInterstitialAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // A null or finishing activity reports code 40010 and adds nothing.
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onInterstitialAdRenderFail(this, new AdError(40010, "no activity to show in"));
            }
            return;
        }
        view = adView(activity, "Close", () -> {
            if (listener != null) listener.onInterstitialAdShow(this);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClick(this);
        }, () -> {
            // The view is detached first and the listener notified second, so the close callback
            // sees the overlay already gone.
            remove(view);
            if (listener != null) listener.onInterstitialAdClose(this);
        });
        overlay(activity, view);
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy cancels this ad's scheduled tasks; remove then detaches the overlay if one
        // is shown.
        remove(view);
    }

    public interface AdInteractionListener {
        void onInterstitialAdClick(SYInterstitialAd ad);

        void onInterstitialAdClose(SYInterstitialAd ad);

        void onInterstitialAdRenderFail(SYInterstitialAd ad, AdError error);

        void onInterstitialAdShow(SYInterstitialAd ad);
    }
}
