/*
 * When the hand-move animator ends, starts RippleHandView's ripple animator, the first link in the
 * move, ripple, return chain that loops the hand animation.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HandMoveAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView rippleHandView;

    public HandMoveAnimatorListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.rippleHandView.rippleAnimator.start();  // 手指移动结束后，开始涟漪动画
    }
}
