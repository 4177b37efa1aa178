/*
 * Splash ad that replaces a container's children with the shared view and a "Skip" button.
 * Attachment fires the show event and schedules the auto close 5000 ms later, and skipping cancels
 * that schedule. The two endings exclude each other: a skip reports onSplashAdSkip and never
 * onSplashAdClose, and an expired timer reports close only.
 */
package com.selvavio.sy.api.ad;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * An SY splash: fills the container, closes by itself after SHOW_MILLIS or when skipped.
 */
public final class SYSplashAd extends SYAd {
    public static final long SHOW_MILLIS = 5_000;
    private AdInteractionListener listener;
    private View view;

    public SYSplashAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            if (listener != null) listener.onSplashAdShowFail(this, new AdError(40011, "no container"));
            return;
        }
        view = adView(container.getContext(), "Skip", () -> {
            if (listener != null) listener.onSplashAdShow(this);
            // Attached at t=0 and never skipped, the view is removed and close fires at 5000 ms.
            later(() -> {
                remove(view);
                if (listener != null) listener.onSplashAdClose(this);
            }, SHOW_MILLIS);
        }, () -> {
            if (listener != null) listener.onSplashAdClick(this);
        }, () -> {
            // Cancelling first keeps the auto close from firing after a skip.
            MAIN.removeCallbacksAndMessages(this);
            remove(view);
            if (listener != null) listener.onSplashAdSkip(this);
        });
        // Any earlier content in the container is removed, not just covered.
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void destroy() {
        super.destroy();
        remove(view);
    }

    public interface AdInteractionListener {
        void onSplashAdShow(SYSplashAd ad);

        void onSplashAdShowFail(SYSplashAd ad, AdError error);

        void onSplashAdClose(SYSplashAd ad);

        void onSplashAdClick(SYSplashAd ad);

        void onSplashAdSkip(SYSplashAd ad);
    }
}
