/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: its reward video. showRewardVideoAd
 * puts a plain View over the activity: play start on attach, then the (instant) video ends and
 * the reward is verified; a tap is a click, its close dismisses the page.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Collections;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInRewardVideoAd implements KsRewardVideoAd {
    private final String posId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    StandInRewardVideoAd(String posId) {
        this.posId = posId;
    }

    @Override
    public boolean isAdEnable() {
        return !shown;
    }

    @Override
    public int getECPM() {
        return (int) StandInAds.ecpm(posId);
    }

    @Override
    public void setBidEcpm(long winEcpm, long lossEcpm) {
        Log.i("StandInKs", posId + " win at " + winEcpm);
    }

    @Override
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        Log.i("StandInKs", posId + " lost (" + status + ") to " + reason.getWinEcpm());
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInnerAdInteractionListener(KsInnerAdInteractionListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        new StandInAdView(activity, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                    // Video end and reward verification follow play start on the next main-looper
                    // turn, with no video played; the real SDK reports them only after its video
                    // has run.
                    StandInAds.post(() -> {
                        listener.onVideoPlayEnd();
                        listener.onRewardVerify();
                        listener.onRewardVerify(Collections.emptyMap());
                        listener.onRewardStepVerify(0, 0);
                    });
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        }).showOver(activity);
    }
}
