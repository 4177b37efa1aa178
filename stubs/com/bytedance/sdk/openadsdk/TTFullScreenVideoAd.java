/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a full-screen (interstitial)
 * video. showFullScreenVideoAd puts a plain View over the activity: show on attach, then the
 * (instant) video completes; a tap is the bar click, its close is the ad's close. A custom
 * network's ad shows through its loader, whose reports become these callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.function.Consumer;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import standin.StandInAdView;
import standin.StandInAds;

public class TTFullScreenVideoAd {
    private final String codeId;
    private final MediationManager mediationManager;
    private final Consumer<Activity> customShow;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        /**
         * This stub has no skip button and never calls onSkippedVideo, unlike the real SDK, which
         * calls it when the user skips the video.
         */
        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        this(codeId, null);
    }

    TTFullScreenVideoAd(String codeId, Consumer<Activity> customShow) {
        this.codeId = codeId;
        this.customShow = customShow;
        mediationManager = new MediationManager(codeId);
    }

    /** A report of the custom network's loader that shows this ad. */
    void onCustomEvent(String event, double value) {
        if (listener == null) {
            return;
        }
        if ("show".equals(event)) {
            listener.onAdShow();
        } else if ("click".equals(event)) {
            listener.onAdVideoBarClick();
        } else if ("close".equals(event)) {
            listener.onAdClose();
        }
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (customShow != null) {
            customShow.accept(activity);
            return;
        }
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
