/*
 * Stand-in for the Sigmob SDK's WindSplashAD (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view in the container and reports
 * show, click and close as that view lives.
 */
package com.sigmob.windad.Splash;

import android.util.Log;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;
    private long ecpm;
    private StandInAdView view;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        placementId = request.getPlacementId();
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(placementId)) {
                listener.onSplashAdLoadFail(WindAdError.noFill(placementId), placementId);
                return;
            }
            ecpm = Math.round(StandInAds.ecpm(placementId));
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The eCPM as integer text. */
    public String getEcpm() {
        return String.valueOf(ecpm);
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onSplashAdShowError(WindAdError.notReady(), placementId);
            return;
        }
        ready = false;
        view = new StandInAdView(container.getContext(), placementId).events(() -> listener.onSplashAdShow(placementId),
                () -> listener.onSplashAdClick(placementId), () -> listener.onSplashAdClose(placementId));
        view.showIn(container);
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
