/*
 * Stand-in for the TopOn SDK's reward video ad (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view over the activity, plays
 * through at once (play end, reward) and reports click and close as that view lives.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import standin.StandInAdView;
import standin.StandInAds;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo info;
    private boolean ready;
    private StandInAdView view;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(placementId)) {
                listener.onRewardedVideoAdFailed(AdError.noFill(placementId));
                return;
            }
            info = new ATAdInfo(placementId, StandInAds.ecpm(placementId));
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, info);
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4002", "ad not ready"), info);
            return;
        }
        ready = false;
        ATAdInfo shown = info;
        view = new StandInAdView(activity, placementId).events(() -> {
            listener.onRewardedVideoAdPlayStart(shown);
            StandInAds.post(() -> {
                listener.onRewardedVideoAdPlayEnd(shown);
                listener.onReward(shown);
            });
        }, () -> listener.onRewardedVideoAdPlayClicked(shown), () -> listener.onRewardedVideoAdClosed(shown));
        view.showOver(activity);
    }
}
