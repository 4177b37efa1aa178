/*
 * Reward ad shown over the activity: attachment starts a 15 s timer through later, and when it
 * runs completed is set and the reward events fire. The close button cancels that timer before
 * choosing between a skip and a plain close. All of this runs on the main thread, so completed
 * cannot change while close runs.
 */
package com.selvavio.sy.api.ad;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * An SY reward video: plays over the activity for PLAY_MILLIS, then completes and grants the
 * reward; closing it before that skips the video and grants nothing.
 */
public final class SYRewardVideoAd extends SYAd {
    private AdInteractionListener listener;
    private View view;
    /**
     * Set only by the timer; it decides whether close also reports a skip.
     */
    private boolean completed;

    public SYRewardVideoAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) listener.onVideoError(this, new AdError(40010, "no activity to show in"));
            return;
        }
        view = adView(activity, "Close", () -> {
            if (listener != null) listener.onRewardAdShow(this);
            // Shown at t=0, the reward fires at 15000 ms unless the ad is closed or destroyed
            // sooner.
            later(() -> {
                completed = true;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardArrived(this);
                }
            }, PLAY_MILLIS);
        }, () -> {
            if (listener != null) listener.onRewardAdClick(this);
        }, () -> {
            // The timer is cancelled first so it cannot grant the reward after the skip is
            // reported. Closed at 10 s: skip, then close; closed at 20 s: close only.
            MAIN.removeCallbacksAndMessages(this);
            remove(view);
            if (listener != null && !completed) listener.onSkippedVideo();
            if (listener != null) listener.onRewardAdClose(this);
        });
        overlay(activity, view);
    }

    @Override
    public void destroy() {
        super.destroy();
        remove(view);
    }

    public interface AdInteractionListener {
        void onRewardAdShow(SYRewardVideoAd ad);

        void onRewardAdClick(SYRewardVideoAd ad);

        void onRewardAdClose(SYRewardVideoAd ad);

        void onVideoComplete();

        /** Closed before the video completed. */
        void onSkippedVideo();

        void onVideoError(SYRewardVideoAd ad, AdError error);

        void onRewardArrived(SYRewardVideoAd ad);
    }
}
