/*
 * A full-screen reward ad screen. It finds the ad and its interaction listener through the c_id
 * extra, builds a title and a countdown label in code, and counts down on the main thread while it
 * is in the foreground. At zero it marks the video complete, reports completion and the reward,
 * and shows RewardDialogFragment. Skip, back and the dialog all lead to close, which runs only
 * once.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.ui.views.web.WebViewDialogFragment;
import com.tapsdk.tapad.model.entities.AdInfo;


/**
 * Plays a reward video ad (extras: "c_id" registry key, "data" AdInfo, "request" AdRequest). The
 * video is a countdown of {@link #VIDEO_SECONDS}; when it ends the reward is granted and a dialog
 * tells so; skipping before the end gives no reward.
 */
public final class TapRewardActivity extends Activity implements RewardDialogFragment.RewardListener {
    static final int VIDEO_SECONDS = 5;

    /**
     * A main-looper handler, so tick updates the countdown view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    AdInfo adInfo;
    AdRequest request;
    TapRewardVideoAd ad;
    TapRewardVideoAd.RewardAdInteractionListener listener;
    TextView countdown;
    int secondsLeft = VIDEO_SECONDS;
    boolean completed;
    /**
     * Guards close, which skip, back and the reward dialog can each reach.
     */
    boolean closed;
    RewardDialogFragment rewardDialog;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Starting from 5, the ticks show 4, 3, 2 and 1. The fifth tick reaches 0 and ends the
            // video without reposting itself.
            secondsLeft--;
            if (secondsLeft > 0) {
                countdown.setText(secondsLeft + "s | 跳过");
                handler.postDelayed(this, 1000);
            } else {
                onVideoEnd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adInfo = getIntent().getParcelableExtra("data");
        request = getIntent().getParcelableExtra("request");
        // A missing c_id looks up Integer.MIN_VALUE. With no entry, ad and listener stay null and
        // the screen runs without callbacks.
        AdCallbackRegistry.Entry entry = AdCallbackRegistry.entries.get(getIntent().getIntExtra("c_id", Integer.MIN_VALUE));
        ad = entry != null ? entry.ad : null;
        if (ad instanceof RewardVideoAdImpl) {
            listener = ((RewardVideoAdImpl) ad).rewardListener;
        }
        if (adInfo == null) {
            if (listener != null) {
                listener.onVideoError(ad);
            }
            finish();
            // Returns so that no views are built from missing ad data.
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView title = new TextView(this);
        title.setText(adInfo.title);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        // The title fills the screen, so a tap anywhere except the countdown label counts as an ad
        // click.
        title.setOnClickListener(v -> onAdClicked());
        root.addView(title, new FrameLayout.LayoutParams(-1, -1));
        countdown = new TextView(this);
        countdown.setText(secondsLeft + "s | 跳过");
        countdown.setTextColor(Color.WHITE);
        countdown.setOnClickListener(v -> skip());
        root.addView(countdown, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (listener != null) {
            listener.onAdShow(ad);
            listener.onAdValidShow(ad);
        }
        EventTracker.getInstance().reportExposure(adInfo, "reward", root);
    }

    void onAdClicked() {
        if (listener != null) {
            listener.onAdClick(ad);
        }
        // Only interaction type 3 opens the landing URL in a web dialog; other types only report
        // the click.
        if (adInfo.viewInteractionInfo != null && adInfo.viewInteractionInfo.interactionType == 3) {
            WebViewDialogFragment.newInstance(adInfo.viewInteractionInfo.url).show(getFragmentManager(), "landing");
        }
    }

    void onVideoEnd() {
        completed = true;
        countdown.setText("成功领取奖励 | 关闭");
        if (listener != null) {
            listener.onVideoComplete(ad);
            // The reward is reported as verified, with type 0, name "reward", code 0 and the
            // request's extra1 as custom data. Without a request the custom data is null.
            listener.onRewardVerify(ad, true, 0, "reward", 0, request != null ? request.extra1 : null);
        }
        rewardDialog = new RewardDialogFragment();
        // The activity is the dialog's listener, so onRewardReady closes the screen.
        rewardDialog.listener = this;
        rewardDialog.show(getFragmentManager(), "reward");
    }

    void skip() {
        // After completion the label still calls skip, which then only closes without a skip
        // report.
        if (!completed && listener != null) {
            listener.onSkippedVideo(ad);
        }
        close();
    }

    @Override
    public void onRewardReady() {
        close();
    }

    void close() {
        if (closed) {
            return;
        }
        closed = true;
        // Removes any pending tick, so onVideoEnd cannot fire after closing.
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onAdClose(ad);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        skip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown runs only while the screen is in front: onPause stops it.
        if (!completed && !closed) {
            // Each resume waits a full second before the next decrement, so a second cut short by
            // a pause starts over.
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
