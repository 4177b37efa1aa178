/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a reward video. showRewardVideoAd
 * puts a plain View over the activity: show on attach, then the (instant) video completes and
 * the reward arrives; a tap is the bar click, its close is the ad's close. A custom network's
 * ad shows through its loader, whose reports become these callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.function.Consumer;

import standin.StandInAdView;
import standin.StandInAds;

public class TTRewardVideoAd {
    private final String codeId;
    private final Consumer<Activity> customShow;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(String codeId) {
        this(codeId, null);
    }

    TTRewardVideoAd(String codeId, Consumer<Activity> customShow) {
        this.codeId = codeId;
        this.customShow = customShow;
    }

    /** A report of the custom network's loader that shows this ad. */
    void onCustomEvent(String event, double value) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "show":
                listener.onAdShow();
                break;
            case "click":
                listener.onAdVideoBarClick();
                break;
            case "close":
                listener.onAdClose();
                break;
            case "complete":
                listener.onVideoComplete();
                break;
            case "reward":
                listener.onRewardVerify(true, (int) value, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                break;
            default:
                listener.onVideoError();
                break;
        }
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (customShow != null) {
            customShow.accept(activity);
            return;
        }
        new StandInAdView(activity, codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                    StandInAds.post(() -> {
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, 1, "", 0, "");
                        listener.onRewardArrived(true, 0, new Bundle());
                    });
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
