/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a full-screen (interstitial)
 * video. showFullScreenVideoAd puts a plain View over the activity: show on attach, then the
 * (instant) video completes; a tap is the bar click, its close is the ad's close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import standin.StandInAdView;
import standin.StandInAds;

public class TTFullScreenVideoAd {
    private final String codeId;
    private final MediationManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
        mediationManager = new MediationManager(codeId);
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        new StandInAdView(activity, codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                    StandInAds.post(() -> listener.onVideoComplete());
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        }).showOver(activity);
    }
}
