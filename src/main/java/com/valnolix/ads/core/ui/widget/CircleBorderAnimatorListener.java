package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

public final class CircleBorderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedBorderCircleDrawable borderDrawable;

    public CircleBorderAnimatorListener(AnimatedBorderCircleDrawable borderDrawable) {
        this.borderDrawable = borderDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes a float animator running from 0 to 1. At 0.5 the alpha is 127 and the
        // radius is 1.25 × maxRadius. At 1 the border is transparent at 1.5 ×.
        float fraction = (float) animator.getAnimatedValue();

        // Update alpha to fade out as the ripple expands
        borderDrawable.borderPaint.setAlpha((int) (255 * (1f - fraction)));

        // Update radius to expand the border outward
        borderDrawable.currentRadius = borderDrawable.maxRadius * (1f + 0.5f * fraction);  // 扩大范围

        borderDrawable.invalidateSelf();  // 触发重绘
    }
}
