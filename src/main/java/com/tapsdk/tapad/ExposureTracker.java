/*
 * Fires once both the content has been shown and the view is attached, in either order.
 */
package com.tapsdk.tapad;

import android.view.View;

/** Calls back once, when the content has been shown and the view is attached to a window. */
public final class ExposureTracker implements View.OnAttachStateChangeListener {
    public final View view;
    public final ExposureCallbackAdapter callback;
    boolean shown;
    boolean fired;

    public ExposureTracker(View view, ExposureCallbackAdapter callback) {
        this.view = view;
        this.callback = callback;
        view.addOnAttachStateChangeListener(this);
    }

    public void notifyShown() {
        shown = true;
        check();
    }

    private void check() {
        // Both conditions are checked again on every shown or attach signal; fired keeps the
        // callback to a single call, even across detach and reattach.
        if (shown && !fired && view.isAttachedToWindow()) {
            fired = true;
            callback.onExposed();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        check();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
