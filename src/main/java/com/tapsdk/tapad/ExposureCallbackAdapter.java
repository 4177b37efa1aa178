/*
 * Wraps an optional exposure callback so callers can signal an exposure without a null check.
 */
package com.tapsdk.tapad;

public final class ExposureCallbackAdapter {
    public final VisibilityTracker.ExposureCallback callback;

    public ExposureCallbackAdapter(VisibilityTracker.ExposureCallback callback) {
        this.callback = callback;
    }

    public void onExposed() {
        if (callback != null) {
            callback.onExposed();
        }
    }
}
