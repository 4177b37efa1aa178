/*
 * When the ripple animator ends, starts RippleHandView.returnAnimator to move the hand back, the
 * middle link of the repeating move, ripple, return cycle.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView rippleHandView;

    public RippleAnimatorListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.rippleHandView.returnAnimator.start();  // 涟漪动画结束后，手指返回
    }
}
