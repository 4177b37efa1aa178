/*
 * On each frame of the hand-move animator, stores the interpolated PointF as
 * RippleHandView.handPosition and invalidates the view to redraw there. The animated value must be
 * a PointF, as PointFEvaluator yields.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class HandMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleHandView rippleHandView;

    public HandMoveUpdateListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.rippleHandView.handPosition = (PointF) animator.getAnimatedValue();
        this.rippleHandView.invalidate();
    }
}
