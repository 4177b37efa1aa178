/*
 * Drives one ad's life on screen through flags that only ever go from false to true: shown and
 * closed gate showAd, exposed gates the listener's exposure and close callbacks, and rewarded
 * decides skip versus close. showAd adds a built view, and attaching it reports exposure once and,
 * except for interstitials, starts the timeUp timer on the main-thread handler. Every way out (the
 * button, a detach, the timer, closeAd) ends in close, which runs once, removes the view and
 * reports only if exposure was reported. Show failures are reported through LogUtils at stage "2"
 * and passed to the listener.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.ad.listener.RewardAdListener;
import com.zenvero.advista.mob.ad.listener.RewardInfo;

/**
 * Shows one loaded ad once, as a plain full-size view: in the given container, or over the
 * activity's content. Exposure is reported when the view is attached, a tap on it is a click.
 * A splash closes by itself after {@link #AD_MILLIS} (its button skips it); a reward ad earns its
 * reward after {@link #AD_MILLIS} on screen (closing it earlier is a skip).
 */
public class AdControllerProxy {
    public static final int ERROR_NOT_READY = 4001;
    public static final int ERROR_NO_CONTAINER = 4002;
    static final long AD_MILLIS = 5000;

    private final Activity activity;
    private final int type;
    private final int ecpm;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the timer that was posted.
     */
    private final Runnable timeUp = this::onTimeUp;
    private View adView;
    private Button button;
    private boolean shown;
    private boolean exposed;
    private boolean rewarded;
    private boolean closed;

    AdControllerProxy(Activity activity, int type, int ecpm, AdListener listener) {
        this.activity = activity;
        this.type = type;
        this.ecpm = ecpm;
        this.listener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    /** Loaded, and neither shown nor closed yet. */
    public boolean isReady() {
        return !shown && !closed;
    }

    public void showAd() {
        // Falls back to the activity's content frame; with no activity it passes null, so a
        // still-ready ad fails with ERROR_NO_CONTAINER.
        showAd(activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void showAd(ViewGroup group) {
        // Readiness is checked before the container, so a second call gets ERROR_NOT_READY through
        // onShowError, while a missing container or finishing activity goes to onAdExposureFailed.
        if (!isReady()) {
            showFailed(false, ERROR_NOT_READY, "ad is not ready");
            return;
        }
        if (group == null || activity == null || activity.isFinishing()) {
            showFailed(true, ERROR_NO_CONTAINER, "no container to show the ad in");
            return;
        }
        shown = true;
        adView = buildView(group);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // The view can be attached again after a detach; these checks keep exposure and
                // the timer to the first attach.
                if (exposed || closed) {
                    return;
                }
                exposed = true;
                listener.onAdExposure();
                // Interstitials get no timer: they stay until the Close button or closeAd.
                if (type != TemplateAd.TYPE_INTERSTITIAL) {
                    handler.postDelayed(timeUp, AD_MILLIS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The close is posted rather than run inside the detach callback, so the view is
                // not removed while it is being detached; when close itself removed the view, the
                // posted call finds closed set and does nothing.
                handler.removeCallbacks(timeUp);
                handler.post(() -> closeNow());
            }
        });
        group.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the ad; a shown ad reports its close. */
    public void closeAd() {
        close(false);
    }

    /**
     * exposure picks the callback, true for onAdExposureFailed and false for onShowError; the
     * report is skipped when there is no activity to use as context.
     */
    private void showFailed(boolean exposure, int code, String message) {
        if (activity != null) {
            LogUtils.report(activity, "2", code, message);
        }
        if (exposure) {
            listener.onAdExposureFailed(code, message);
        } else {
            listener.onShowError(code, message);
        }
    }

    private View buildView(ViewGroup group) {
        FrameLayout root = new FrameLayout(group.getContext());
        root.setBackgroundColor(Color.DKGRAY);
        // A tap anywhere on the frame other than the button is a click.
        root.setOnClickListener(view -> listener.onAdClicked());
        TextView label = new TextView(group.getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Kept so onTimeUp can relabel it once the reward is earned.
        button = new Button(group.getContext());
        button.setText(type == TemplateAd.TYPE_INTERSTITIAL ? "Close" : "Skip");
        button.setOnClickListener(view -> closeNow());
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** Closes before the ad's time is up: a splash, or a reward ad not yet rewarded, is skipped. */
    private void closeNow() {
        // Examples: an interstitial always closes; a reward ad tapped at 3 s is skipped, at 6 s,
        // after its reward, closed; a splash tapped at any time is skipped.
        close(type == TemplateAd.TYPE_SPLASH || (type == TemplateAd.TYPE_REWARD && !rewarded));
    }

    private void onTimeUp() {
        if (type == TemplateAd.TYPE_SPLASH) {
            close(false);
            return;
        }
        // Only splash and reward ads post timeUp, so a reward ad reaches here; the listener cast
        // holds for ads from loadRewardAd, whose listener is typed RewardAdListener. The ad stays
        // on screen until it is closed.
        rewarded = true;
        button.setText("Close");
        ((RewardAdListener) listener).onRewardVerify(new RewardInfo(true));
    }

    private void close(boolean skipped) {
        if (closed) {
            return;
        }
        closed = true;
        // Cancels a pending timer, so a closed splash or reward ad gets no later time-up.
        handler.removeCallbacks(timeUp);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // An ad closed before its view was ever attached ends silently, with neither onAdSkipped
        // nor onAdClosed.
        if (!exposed) {
            return;
        }
        if (skipped) {
            listener.onAdSkipped();
        } else {
            listener.onAdClosed();
        }
    }
}
