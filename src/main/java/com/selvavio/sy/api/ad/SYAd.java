/*
 * Base of every SY ad type: it keeps the slot id and the server's JSON answer, reads the price
 * from that answer, sends bid notices and builds the shared view that subclasses wrap. All timed
 * work goes through one main-thread Handler with the ad itself as token, so destroy, or a
 * subclass's removeCallbacksAndMessages(this), cancels only this ad's pending tasks. Subclasses
 * call adView, then overlay it or add it to a container, and whenAttached turns the attachment
 * into their show event.
 */
package com.selvavio.sy.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvavio.sy.SYAdServer;
import com.selvavio.sy.api.AdBidLossInfo;
import com.selvavio.sy.api.AdBidWinInfo;

import org.json.JSONObject;

/**
 * What every SY ad holds: the server's answer, its price, its bid notices and its plain view.
 */
public abstract class SYAd {
    /** How long a video ad plays. */
    public static final long PLAY_MILLIS = 15_000;
    /**
     * Shared by all ads; tasks are told apart only by their token, so removing by one ad's token
     * leaves other ads' tasks queued.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String slotId;
    protected final JSONObject answer;
    /**
     * Set only by destroy; isValid reads it, and so does the show check in
     * SYNativeAd.registerViewForInteraction.
     */
    protected boolean destroyed;

    protected SYAd(String slotId, JSONObject answer) {
        this.slotId = slotId;
        this.answer = answer;
    }

    /**
     * A missing or non-numeric ecpm key yields 0.
     */
    public double getEcpm() {
        return answer.optDouble("ecpm", 0);
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void notifyBidWin(AdBidWinInfo info) {
        // The text passed to SYAdServer.notice is "win", the slot and the price joined by spaces:
        // slot s1 at price 120 gives "win s1 120".
        SYAdServer.notice("win " + slotId + " " + info.getPrice());
    }

    public void notifyBidLoss(AdBidLossInfo info) {
        // Same shape as the win notice with the lose type appended: slot s1, price "80" and code 2
        // give "loss s1 80 2".
        SYAdServer.notice("loss " + slotId + " " + info.getPrice() + " " + info.getLoseType());
    }

    public void destroy() {
        destroyed = true;
        // Drops every task queued through later with this ad as token, such as a pending reward or
        // an auto close; tasks that have already run are not undone.
        MAIN.removeCallbacksAndMessages(this);
    }

    /** Runs the task after the delay unless the ad is destroyed first. */
    protected void later(Runnable task, long delay) {
        // The ad is the token, which is what lets destroy and close cancel the task; the due time
        // is on the uptime clock, e.g. now plus 15000 for a video.
        MAIN.postAtTime(task, this, android.os.SystemClock.uptimeMillis() + delay);
    }

    /**
     * The ad's view: its title on a coloured ground (clicks go to onClick) and a button labelled
     * closeLabel (null for none). onShown runs once, when the view is first attached to a window.
     */
    protected View adView(Context context, String closeLabel, Runnable onShown, Runnable onClick,
                          Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(answer.optString("title"));
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(0xFF1565C0);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> onClick.run());
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With a null label there is no close button, so onClose is never run.
        if (closeLabel != null) {
            TextView close = new TextView(context);
            close.setText(closeLabel);
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(0xFFFFEB3B);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> onClose.run());
            // Added after the body so it draws on top, pinned to the top-right corner.
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // onShown is tied to the root, so it fires when the whole ad is attached.
        whenAttached(root, onShown);
        return root;
    }

    /** Runs the task once, when the view is (or next becomes) attached to a window. */
    protected static void whenAttached(View view, Runnable task) {
        // Already attached: the task runs at once, synchronously, because no attach event is
        // coming.
        if (view.isAttachedToWindow()) {
            task.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener is removed before the task runs, so a later detach and reattach
                // does not run the task again.
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Puts the view over the activity's content. */
    protected static ViewGroup overlay(android.app.Activity activity, View view) {
        // The view is added last to the activity's content frame, so it draws above what is
        // already there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return content;
    }

    /**
     * A null view, or one without a ViewGroup parent, is left alone, so repeated close and destroy
     * calls do nothing more.
     */
    protected static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
