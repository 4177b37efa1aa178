/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a reward video. showRewardVideoAd
 * puts a plain View over the activity: show on attach, then the (instant) video completes and
 * the reward arrives; a tap is the bar click, its close is the ad's close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import standin.StandInAdView;
import standin.StandInAds;

public class TTRewardVideoAd {
    private final String codeId;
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
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
