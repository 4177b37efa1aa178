/*
 * Stand-in for the Sigmob SDK's reward video ad (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view over the app's resumed
 * activity (followed from WindAds.init), plays through at once (play end, reward) and reports
 * click and close as that view lives.
 */
package com.sigmob.windad.rewardVideo;

import android.util.Log;
import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class WindRewardVideoAd {
    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    private long ecpm;
    private StandInAdView view;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        placementId = request.getPlacementId();
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(placementId)) {
                listener.onRewardAdLoadError(WindAdError.noFill(placementId), placementId);
                return;
            }
            ecpm = Math.round(StandInAds.ecpm(placementId));
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The eCPM as integer text. */
    public String getEcpm() {
        return String.valueOf(ecpm);
    }

    public void show(Map<String, Object> options) {
        Activity activity = StandInAdView.resumedActivity();
        if (!ready || activity == null) {
            listener.onRewardAdPlayError(WindAdError.notReady(), placementId);
            return;
        }
        ready = false;
        view = new StandInAdView(activity, placementId).events(() -> {
            listener.onRewardAdPlayStart(placementId);
            StandInAds.post(() -> {
                listener.onRewardAdPlayEnd(placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
            });
        }, () -> listener.onRewardAdClicked(placementId), () -> listener.onRewardAdClosed(placementId));
        view.showOver(activity);
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("StandInSigmob", placementId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("StandInSigmob", placementId + " loss " + info);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
