/*
 * During the hand-return animation, moves RippleHandView's hand to each interpolated PointF, fades
 * the ripple, and then invalidates the view to redraw.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class HandReturnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleHandView rippleHandView;

    public HandReturnUpdateListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.rippleHandView.handPosition = (PointF) animator.getAnimatedValue();
        // Uses the animated fraction, not the value. At fraction 0.5 alpha is 127, and it reaches
        // 0 when the return ends.
        this.rippleHandView.rippleAlpha = (int) (255 * (1f - animator.getAnimatedFraction()));  // 让涟漪透明度随手指返回时消失
        this.rippleHandView.invalidate();
    }
}
