/*
 * Extends the click listener with swipe detection. Every touch still records down and up, and on
 * ACTION_UP the offset from the down point is tested against the configured direction, distance
 * and angle. A match reports touchType "swipe" to the callback, clears down and consumes the
 * event.
 */
package com.raldador.templatesdk.c;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a swipe of at least distance px in direction (1 up, 2 down, 3 left, 4 right) within
 * limitAngle degrees of it; with clickable, a tap counts too.
 */
public class SwipeTouchListener extends TouchClickListener {
    private final int distance;
    private final int limitAngle;
    private final int direction;
    private final boolean clickable;

    public SwipeTouchListener(View view, TouchCallback callback, String id) {
        // Defaults: 100 px upward, within 45 degrees, with taps still counting.
        this(view, callback, id, 100, 45, 1, true);
    }

    public SwipeTouchListener(View view, TouchCallback callback, String id, int distance, int limitAngle, int direction, boolean clickable) {
        super(view, callback, id);
        this.distance = distance;
        this.limitAngle = limitAngle;
        this.direction = direction;
        this.clickable = clickable;
    }

    @Override
    public void bind() {
        super.bind();
        // Without clickable, the click listener set by the parent's bind is removed, so only
        // swipes report.
        if (!clickable) view.setOnClickListener(null);
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        super.onTouch(event);
        // Only a finished touch with a recorded down is tested.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || down == null) return false;
        if (isSwipe(event.getX() - down.getX(), event.getY() - down.getY())) {
            Bundle args = new Bundle();
            args.putString("touchType", "swipe");
            // up was recorded by super.onTouch above, from this same event.
            callback.onTouch(down, up, id, args);
            down = null;
            // Consuming the up event keeps the view's click handling from reporting the same touch
            // again.
            return true;
        }
        return false;
    }

    /**
     * Rotates the offset so that along is the distance in the wanted direction and across is the
     * sideways drift; screen y grows downward, so up uses -dy. For example, with direction 1, dx
     * 30 and dy -120 give along 120 and across 30, and atan2(30, 120) is about 14°, a swipe under
     * the defaults.
     */
    boolean isSwipe(float dx, float dy) {
        float along;
        float across;
        switch (direction) {
            case 2: along = dy; across = dx; break;
            case 3: along = -dx; across = dy; break;
            case 4: along = dx; across = dy; break;
            default: along = -dy; across = dx; break;
        }
        return along >= distance && Math.toDegrees(Math.atan2(Math.abs(across), along)) <= limitAngle;
    }
}
