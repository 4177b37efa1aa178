/*
 * Wraps the shared ad view for banners: render builds it once with an "X" button and caches it, so
 * later calls return the same view. The three lambdas forward show, click and close to whichever
 * listener is set at the moment they fire, so the listener may be set before or after render.
 */
package com.selvavio.sy.api.ad;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * An SY banner: render gives its view; shown when the view is attached, closed by its button.
 */
public final class SYBannerAd extends SYAd {
    private AdInteractionListener listener;
    private View view;

    public SYBannerAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View render(Activity activity) {
        if (view == null) {
            view = adView(activity, "X", () -> {
                if (listener != null) listener.onBannerAdShow(this);
            }, () -> {
                if (listener != null) listener.onBannerAdClick(this);
            }, () -> {
                // The view is detached before onBannerAdClose runs, so the listener sees it
                // already gone.
                remove(view);
                if (listener != null) listener.onBannerAdClose(this);
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onBannerAdClick(SYBannerAd ad);

        void onBannerAdClose(SYBannerAd ad);

        void onBannerAdRenderFail(SYBannerAd ad, AdError error);

        void onBannerAdShow(SYBannerAd ad);
    }
}
