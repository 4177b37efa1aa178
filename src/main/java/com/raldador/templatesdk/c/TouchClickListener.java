/*
 * Turns clicks on one view into callback reports that carry the touch's down and up events. The
 * touch listener keeps copies of each down and up, and the click listener sends them on and then
 * clears both. A click with no recorded touch gets synthetic events at the view's centre.
 */
package com.raldador.templatesdk.c;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Reports a click on a view with the touch's down and up events. */
public class TouchClickListener implements Bindable {
    protected final View view;
    protected final TouchCallback callback;
    protected final String id;
    /**
     * Copies made with obtain, so they stay valid after the framework reuses its event objects.
     */
    protected MotionEvent down;
    protected MotionEvent up;

    public TouchClickListener(View view, TouchCallback callback, String id) {
        this.view = view;
        this.callback = callback;
        this.id = id;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind() {
        view.setOnTouchListener((v, event) -> onTouch(event));
        view.setOnClickListener(v -> {
            // A click with no recorded touch gets synthetic down and up events at the view's
            // centre.
            if (down == null || up == null) {
                long now = SystemClock.uptimeMillis();
                float x = v.getWidth() / 2f;
                float y = v.getHeight() / 2f;
                down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
            }
            callback.onTouch(down, up, id, new Bundle());
            // Cleared after each report, so the next click can't reuse old events.
            down = null;
            up = null;
        });
    }

    protected boolean onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down = MotionEvent.obtain(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            up = MotionEvent.obtain(event);
        }
        // Always false, so the view's own click handling still runs and fires the click listener.
        return false;
    }

    public interface TouchCallback {
        void onTouch(MotionEvent down, MotionEvent up, String id, Bundle args);
    }
}
