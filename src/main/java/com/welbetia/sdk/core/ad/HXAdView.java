/*
 * A FrameLayout that draws the ad and is driven by attaching to a window. Attaching fires onShow
 * once and starts the optional countdown. close() detaches the view, stops the countdown and fires
 * onClose if the view had been shown. Callbacks go through the shared MAIN handler, so they run on
 * a later main-loop turn rather than inside the call that caused them. The shown and closed flags
 * make show and close each happen at most once.
 */
package com.welbetia.sdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An HX ad's plain view: its title on a coloured ground (a tap clicks the ad) and a close or skip
 * label. It is shown when first attached to a window, and closed by its label, by close(), when its
 * countdown (if set) runs out, or when its activity finishes. Events are posted to the main looper.
 */
public class HXAdView extends FrameLayout {
    /**
     * Shared by all views and by HXBaseAd, both for posting callbacks and for countdown ticks.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Events {
        default void onShow() {
        }

        default void onClick() {
        }

        default void onClose() {
        }
    }

    private final Events events;
    private final TextView label;
    private final String labelText;
    /**
     * Zero means no countdown is scheduled.
     */
    private int secondsLeft;
    private boolean shown;
    private boolean closed;
    /** Whether the countdown, not the user, ended the ad. */
    public boolean timeUp;

    /**
     * The count drops before it is shown, so countdown(3) reads 3, then 2, 1 and 0 at one-second
     * steps, and the view closes at 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            label.setText(labelText + " " + --secondsLeft);
            if (secondsLeft > 0) {
                MAIN.postDelayed(this, 1000);
            } else {
                // Set before close() so that onClose, which runs later, can read it.
                timeUp = true;
                close();
            }
        }
    };

    public HXAdView(Context context, String title, String closeLabel, Events events) {
        super(context);
        this.events = events;
        this.labelText = closeLabel;
        setBackgroundColor(Color.rgb(0xE8, 0xF5, 0xE9));
        TextView body = new TextView(context);
        body.setText(title);
        body.setTextColor(Color.BLACK);
        addView(body, new LayoutParams(-2, -2, Gravity.CENTER));
        label = new TextView(context);
        label.setText(closeLabel);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFFFEB3B);
        label.setPadding(16, 8, 16, 8);
        // The label's own click listener consumes taps on it, so those taps close the view instead
        // of clicking the ad.
        label.setOnClickListener(v -> close());
        addView(label, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> MAIN.post(events::onClick));
    }

    /** The label counts down from the given seconds once shown; at zero the ad closes itself. */
    public HXAdView countdown(int seconds) {
        secondsLeft = seconds;
        // Called before the view attaches, so onAttachedToWindow schedules the first tick.
        label.setText(labelText + " " + seconds);
        return this;
    }

    public void showIn(ViewGroup container) {
        container.addView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    public void showOver(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    public void close() {
        // Repeat calls do nothing, since the label, the countdown and a finishing activity can
        // each reach here.
        if (closed) {
            return;
        }
        closed = true;
        // Removes any pending tick so it cannot count down after close.
        MAIN.removeCallbacks(tick);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A view closed before it was ever attached fires no onClose.
        if (shown) {
            MAIN.post(events::onClose);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view closed before attaching never shows, and attaching again after a show does not
        // show it twice.
        if (!shown && !closed) {
            shown = true;
            MAIN.post(events::onShow);
            if (secondsLeft > 0) {
                MAIN.postDelayed(tick, 1000);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a finishing activity closes the view here; the detach caused by close() itself
        // stops at the closed check.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            close();
        }
    }
}
