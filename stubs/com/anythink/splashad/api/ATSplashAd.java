/*
 * Stand-in for the TopOn SDK's ATSplashAd (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view in the container and
 * reports show, click and dismiss as that view lives.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import standin.StandInAdView;
import standin.StandInAds;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdInfo info;
    private boolean ready;
    private StandInAdView view;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(placementId)) {
                listener.onSplashAdLoadFailed(AdError.noFill(placementId));
                return;
            }
            info = new ATAdInfo(placementId, StandInAds.ecpm(placementId));
            ready = true;
            listener.onSplashAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, info);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        ATAdInfo shown = info;
        view = new StandInAdView(context, placementId).events(() -> listener.onSplashAdShow(shown),
                () -> listener.onSplashAdClicked(shown), () -> listener.onSplashAdDismiss(shown));
        view.showIn(container);
    }
}
