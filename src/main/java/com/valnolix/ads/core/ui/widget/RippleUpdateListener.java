/*
 * Drives RippleHandView's ripple on each frame from the animator's float value, expected to run
 * from 0 to 1.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleHandView rippleHandView;

    public RippleUpdateListener(RippleHandView rippleHandView) {
        this.rippleHandView = rippleHandView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        // At fraction 0.5 the radius is 20, the stroke ring sits at 30 and alpha is 127; the ring
        // always stays 10 units outside the fill.
        this.rippleHandView.rippleRadius = 40 * fraction;
        this.rippleHandView.strokeRadius = this.rippleHandView.rippleRadius + 10.0f;
        this.rippleHandView.rippleAlpha = (int) (255 * (1f - fraction));
        this.rippleHandView.invalidate();
    }
}
