/*
 * A full-screen reward ad shown through RewardActivity. showRewardAd parks this object in a static
 * field and starts the activity, and showAd renders into the container it is given. A video ad's
 * Finish status triggers the reward; an image ad counts down whole seconds from its show time and
 * triggers the reward at zero. Close or Skip tears down the holder and finishes the activity.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.NativeAdData;
import com.raldador.templatesdk.ad.api.RewardAd;
import com.raldador.templatesdk.re.video.TVideoController;

/**
 * A full-screen reward ad. A video ad earns its reward when the video ends; an image ad after its
 * count-down (NativeAdData.getCountDown(), 5 s by default).
 */
public class RewardAdImpl extends TemplateAdBase implements RewardAd {
    private RewardAdInteractionListener listener;
    private Activity activity;
    /**
     * Makes the reward one-shot: both the video end and the count-down can call reward, but only
     * the first call reports onAdRewardVerify and onAdShowEnd.
     */
    private boolean rewarded;
    /**
     * Makes onAdDidShow and onAdDidExposure fire only once.
     */
    private boolean exposed;

    RewardAdImpl(NativeAdData data) {
        super(data, "reward");
    }

    @Override
    public void showRewardAd(Activity activity, RewardAdInteractionListener listener) {
        this.listener = listener;
        RewardActivity.rewardShower = this;
        activity.startActivity(new Intent(activity, RewardActivity.class));
    }

    @Override
    public void showAd(ViewGroup container, Activity activity) {
        this.activity = activity;
        if (render(container, activity, true) && listener != null) listener.onRenderSuccess();
    }

    private int countDown() {
        Integer countDown = data.getCountDown();
        // A null count-down falls back to 5 seconds.
        return countDown == null ? 5 : countDown;
    }

    private void reward() {
        if (rewarded) return;
        rewarded = true;
        if (listener != null) {
            listener.onAdRewardVerify();
            listener.onAdShowEnd();
        }
    }

    @Override
    void onRenderFailure(int code, String message) {
        if (listener != null) listener.onRenderFailure(code, message);
        if (activity != null) activity.finish();
    }

    @Override
    void onInteraction(AdUserInteraction interaction) {
        // Without a listener every interaction is ignored, Close and Skip included.
        if (listener == null) return;
        switch (interaction) {
            case Close:
            case Skip:
                // Skip and Close share the same teardown; Skip adds onAdSkipped before onAdClosed.
                if (interaction == AdUserInteraction.Skip) listener.onAdSkipped();
                listener.onAdClosed();
                RewardActivity.rewardShower = null;
                destroy();
                activity.finish();
                break;
            case Mute:
                break;
            default:
                listener.onAdClicked();
                break;
        }
    }

    @Override
    void onShowStatus(boolean shown) {
        if (shown && !exposed && listener != null) {
            exposed = true;
            listener.onAdDidShow();
            listener.onAdDidExposure();
        }
    }

    @Override
    void onShowTime(int ms) {
        // Video ads are rewarded from onVideoStatus instead, so the count-down only runs for image
        // ads.
        if (data.isVideoAd() || listener == null) return;
        // Whole seconds left, never below 0: with a count-down of 5, ms 3700 gives 5 - 3 = 2, and
        // any ms from 5000 on gives 0.
        int left = Math.max(0, countDown() - ms / 1000);
        listener.onAdLifetimeChange(left);
        if (left == 0) reward();
    }

    @Override
    void onVideoStatus(TVideoController.Status status) {
        // Only the Finish status rewards; other statuses do nothing here.
        if (status == TVideoController.Status.Finish) reward();
    }
}
