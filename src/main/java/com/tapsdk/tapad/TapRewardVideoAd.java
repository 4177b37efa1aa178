/*
 * A loaded reward video ad shown from an activity, with its price, validity, bid notices and an
 * interaction listener.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

public interface TapRewardVideoAd {
    void dispose();

    Map<String, Object> getMediaExtraInfo();

    long getPrice();

    boolean isValid();

    void sendLossNotification(Map<String, Object> lossMessage);

    void sendWinNotification(Map<String, Object> winMessage);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    /**
     * TapRewardActivity calls onAdShow and then onAdValidShow on start, and onVideoComplete and
     * then onRewardVerify at the end. It calls onSkippedVideo only before the end, and onAdClose
     * once.
     */
    interface RewardAdInteractionListener {
        void onAdValidShow(TapRewardVideoAd ad);

        void onAdShow(TapRewardVideoAd ad);

        void onAdClick(TapRewardVideoAd ad);

        void onAdClose(TapRewardVideoAd ad);

        void onVideoComplete(TapRewardVideoAd ad);

        void onVideoError(TapRewardVideoAd ad);

        void onRewardVerify(TapRewardVideoAd ad, boolean rewardVerify, int rewardType, String rewardName, int code, String customData);

        void onSkippedVideo(TapRewardVideoAd ad);
    }
}
