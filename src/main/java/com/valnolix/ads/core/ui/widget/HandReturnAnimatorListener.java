/*
 * When the hand-return animator ends, restarts moveAnimator, closing the move, ripple, return
 * cycle so RippleHandView keeps animating until an animator is cancelled.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HandReturnAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView rippleHandView;

    public HandReturnAnimatorListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.rippleHandView.moveAnimator.start();  // 手指返回结束后，重新开始循环动画
    }
}
