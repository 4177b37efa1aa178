package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

public final class BorderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedBorderRegionDrawable regionDrawable;

    public BorderAnimatorUpdateListener(AnimatedBorderRegionDrawable regionDrawable) {
        this.regionDrawable = regionDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is expected as a float from 0 to 1. At 0.5 the alpha is 127 and the
        // scale is 11. At 1 the scale is 21 and the border is fully transparent.
        float fraction = (float) animator.getAnimatedValue();

        // Update alpha to fade out
        regionDrawable.borderPaint.setAlpha((int) (255 * (1f - fraction)));

        // Update border scale to make it expand
        regionDrawable.currentScale = 1f + 20 * fraction;  // 从当前大小扩张

        // Trigger the re-draw of the border
        regionDrawable.invalidateSelf();  // 通知系统重绘
    }
}
