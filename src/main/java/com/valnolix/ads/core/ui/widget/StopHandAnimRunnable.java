/*
 * Cancels NativeShakeView's hand animation and returns the hand view to layer type 0 (no layer),
 * undoing StartHandAnimRunnable. It does nothing unless both the animator and the view exist.
 */
package com.valnolix.ads.core.ui.widget;

public final class StopHandAnimRunnable implements Runnable {
    public final NativeShakeView nativeShakeView;

    public StopHandAnimRunnable(NativeShakeView nativeShakeView) {
        this.nativeShakeView = nativeShakeView;
    }

    @Override
    public final void run() {
        if (this.nativeShakeView.mHandAnim != null && this.nativeShakeView.mHandView != null) {
            this.nativeShakeView.mHandAnim.cancel();
            this.nativeShakeView.mHandView.setLayerType(0, null);
        }
    }
}
