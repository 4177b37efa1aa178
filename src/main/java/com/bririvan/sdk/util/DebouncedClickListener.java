/*
 * A click listener that drops any click arriving less than INTERVAL_MS after the last click it
 * passed on; subclasses put their handling in onDebouncedClick.
 */
package com.bririvan.sdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes on one click per half second.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long INTERVAL_MS = 500;
    public long lastClick;

    public DebouncedClickListener() {
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has passed yet. With clicks at 1000 and 1400 ms, the second is
        // dropped and lastClick stays 1000, so a click at 1500 passes.
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View view);
}
