/*
 * Linearly interpolates between two PointF values for an animator, returning a new point each
 * frame. For example, from (0,0) to (100,40) at fraction 0.25 gives (25,10).
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class PointFEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float x = start.x + fraction * (end.x - start.x);
        float y = start.y + fraction * (end.y - start.y);
        return new PointF(x, y);
    }
}
