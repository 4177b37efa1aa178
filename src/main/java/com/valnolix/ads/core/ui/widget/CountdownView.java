/*
 * A TextView that counts whole seconds down on the view's own message queue. Attaching to a window
 * starts the count and detaching pauses it. While running holds, each tick posts the next one a
 * second later, and started keeps start() to one effective call.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * The countdown and skip chip: ticks once a second from its duration once attached, shows each
 * second through its TextFormatter and tells its CountdownListener.
 */
public class CountdownView extends TextView {
    public interface TextFormatter {
        String format(int seconds, int total);
    }

    public interface CountdownListener {
        void callback(int remaining, boolean finished);
    }

    private final Runnable tick = this::tick;
    private TextFormatter formatter = new SkipTextFormatter();
    private CountdownListener listener;
    private int duration;
    private int remaining;
    private boolean started;
    private boolean running;

    public CountdownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int h = DensityUtils2.dpToPx(context, 10);
        int v = DensityUtils2.dpToPx(context, 4);
        setPadding(h, v, h, v);
    }

    public void setDuration(int seconds) {
        // Resets remaining too, so calling this mid-count restarts the count from the new value.
        duration = seconds;
        remaining = seconds;
        updateText();
    }

    public void setTextFormatter(TextFormatter formatter) {
        this.formatter = formatter;
        updateText();
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setBgColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(DensityUtils2.dpToPx(getContext(), 14));
        setBackground(bg);
    }

    public int getRemaining() {
        return remaining;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        resume();
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    public void resume() {
        // With remaining at 0, for example after a duration of 0, nothing is posted and the
        // listener is never called.
        if (started && !running && remaining > 0) {
            running = true;
            // Each resume waits a full second, so a pause 0.6 s into a second loses that 0.6 s.
            postDelayed(tick, 1000);
        }
    }

    private void tick() {
        // Drops a stale tick if the count was paused after the tick was posted.
        if (!running) {
            return;
        }
        remaining--;
        updateText();
        if (remaining > 0) {
            postDelayed(tick, 1000);
        } else {
            running = false;
        }
        // With a duration of 5, the listener sees 4, 3, 2, 1 and then 0 with finished true, one
        // second apart; the next tick is already posted when the listener runs.
        if (listener != null) {
            listener.callback(remaining, remaining <= 0);
        }
    }

    private void updateText() {
        setText(formatter.format(remaining, duration));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            resume();
        } else {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
