/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a reward video and its listeners.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public interface KsRewardVideoAd {
    boolean isAdEnable();

    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setInnerAdInteractionListener(KsInnerAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extra);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    /** Events of the extra ads shown inside a reward video; the stand-in shows none. */
    interface KsInnerAdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }
}
