/*
 * Shows one loaded reward video as a full-size overlay on the Activity's content frame and tracks
 * two flags. rewarded flips once, when the countdown reaches 0, and unlocks the skip chip. closed
 * makes close() run once, whether the user skips after the reward or rejects on the confirm panel.
 */
package com.valnolix.ads.core.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.valnolix.ads.core.BaseAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdRequest;
import com.valnolix.ads.core.modle.SlotConfig;
import com.valnolix.ads.core.ui.widget.RewardAdLayout;

/**
 * A reward video, shown over the whole Activity. The reward comes when its countdown runs out;
 * skipping earlier asks to confirm, and rejecting closes it without reward.
 */
public class ValnoLixRewardVideoAd extends BaseAd implements AdRequest {
    private final ValnoLixRewardVideoAdListener listener;
    private RewardAdLayout layout;
    private boolean rewarded;
    private boolean closed;

    public ValnoLixRewardVideoAd(Context context, ValnoLixAdSlot slot, ValnoLixRewardVideoAdListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    protected void onAdLoaded() {
        listener.onRewardVideoAdLoad(this);
    }

    @Override
    protected void onAdFailed(AdError error) {
        listener.onAdFailed(error);
    }

    public void show(Activity activity) {
        // A finishing Activity is refused as well, since its content frame is about to go away.
        if (!isValid() || activity == null || activity.isFinishing()) {
            listener.onAdFailed(new AdError(AdError.NOT_VALID, "reward video not loaded, shown or expired"));
            return;
        }
        shown = true;
        SlotConfig config = new SlotConfig();
        config.duration = record.duration;
        config.adRequest = this;
        // Before the reward, the checker answers false and leaves the ad open; after it, the same
        // tap closes the ad.
        config.validator = () -> {
            if (rewarded) {
                close();
            }
            return rewarded;
        };
        config.progressCallback = remaining -> {
            // Reaching 0 only grants the reward; the ad stays on screen until the user taps skip.
            // The flag limits onReward to one call.
            if (remaining == 0 && !rewarded) {
                rewarded = true;
                listener.onReward();
            }
        };
        layout = new RewardAdLayout(activity, record, config);
        layout.setOnClickListener(v -> {
            listener.onAdClick();
            // The countdown pauses while the landing page is open and resumes when the user
            // returns, so time spent there does not count toward the reward.
            layout.countdownView.pause();
            openLanding(activity, layout.countdownView::resume);
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    /** The user gave up the reward on the confirm panel. */
    @Override
    public void reject() {
        close();
    }

    /**
     * Idempotent: onAdClose fires once, whichever path calls this first.
     */
    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        listener.onAdClose();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes the overlay without calling onAdClose.
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
