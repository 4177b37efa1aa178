/*
 * One-shot layout listener that shows the NativeShakeView after its layout pass.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.ViewTreeObserver;

public final class NativeShakeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeShakeView nativeShakeView;

    public NativeShakeLayoutListener(NativeShakeView nativeShakeView) {
        this.nativeShakeView = nativeShakeView;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.nativeShakeView.viewTreeObserver;
        // The stored observer may be null or no longer alive; removal is skipped in that case, but
        // show still runs.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            this.nativeShakeView.viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        this.nativeShakeView.show();
    }
}
