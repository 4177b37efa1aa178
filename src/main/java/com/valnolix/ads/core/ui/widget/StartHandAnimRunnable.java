/*
 * Starts NativeShakeView's hand-wiggle animation. Any running finger animation is cancelled first,
 * then an endless rotation of the hand view is built, stored in mHandAnim and started;
 * StopHandAnimRunnable undoes it.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ObjectAnimator;
import android.view.View;

public final class StartHandAnimRunnable implements Runnable {
    public final NativeShakeView nativeShakeView;

    public StartHandAnimRunnable(NativeShakeView nativeShakeView) {
        this.nativeShakeView = nativeShakeView;
    }

    @Override
    public final void run() {
        this.nativeShakeView.cancelFingerAnim();

        if (this.nativeShakeView.mHandView == null) {

            return;
        }
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, which caches the hand for rotation;
        // StopHandAnimRunnable resets it to 0.
        this.nativeShakeView.mHandView.setLayerType(2, null);

        // Keyframes of 0, 25, -25, 25 and 0 degrees over 1050ms, repeated without end after a
        // 200ms start delay.
        this.nativeShakeView.mHandAnim = ObjectAnimator.ofFloat(this.nativeShakeView.mHandView, View.ROTATION, (float)0, (float)25, (float)(-25), (float)25, (float)0);

        this.nativeShakeView.mHandAnim.setRepeatCount(-1);
        this.nativeShakeView.mHandAnim.setDuration(1050);

        // The pivot sits at the centre so the hand rotates in place; width and height are only
        // meaningful after layout.
        this.nativeShakeView.mHandView.setPivotX(((float) this.nativeShakeView.mHandView.getWidth()) / 2.0f);
        this.nativeShakeView.mHandView.setPivotY(((float) this.nativeShakeView.mHandView.getHeight()) / 2.0f);
        this.nativeShakeView.mHandAnim.setStartDelay(200);
        this.nativeShakeView.mHandAnim.start();
    }
}
