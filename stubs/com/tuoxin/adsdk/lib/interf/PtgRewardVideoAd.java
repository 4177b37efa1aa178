/* Stand-in for the Tuoxin (MiPai) SDK's PtgRewardVideoAd (not the real one): a loaded reward video. */
package com.tuoxin.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.tuoxin.adsdk.lib.model.AdBidLossReason;
import com.tuoxin.adsdk.lib.model.AdError;

public interface PtgRewardVideoAd {
    long getEcpm();

    boolean isReady();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long position, long duration);

        void onVideoComplete();

        void onSkippedVideo();

        void onVideoError(int code, String message);

        void onRenderError(AdError error);

        void onRewardVerify(boolean verified, Bundle extra);
    }
}
