/*
 * Draws a rounded bar filling its bounds, plus a white stroke pushed outward from it by
 * currentScale pixels. An infinite 1.2-second ValueAnimator drives a BorderAnimatorUpdateListener
 * that is given this drawable, so it can change the public currentScale and borderPaint.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * Background of a click region: a translucent rounded bar whose white border keeps expanding and
 * fading.
 */
public final class AnimatedBorderRegionDrawable extends Drawable {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner;
    private final RectF rect = new RectF();
    /**
     * draw() uses this as a pixel offset, not a multiplier: a value of 1 puts the border 1 px
     * outside the fill.
     */
    public float currentScale = 1f;
    private ValueAnimator animator;

    public AnimatedBorderRegionDrawable(Context context) {
        corner = DensityUtils2.dpToPx(context, 30);
        fillPaint.setColor(Color.parseColor("#CC000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils2.dpToPx(context, 2));
        borderPaint.setColor(Color.WHITE);
    }

    public void start() {
        // Built once and reused; stop() only cancels it, so a later start() restarts the same
        // animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new BorderAnimatorUpdateListener(this));
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        canvas.drawRoundRect(rect, corner, corner, fillPaint);
        // A negative inset grows the rectangle: with bounds 0,0,300,60 and currentScale 6, the
        // border spans -6,-6 to 306,66, beyond the drawable's bounds, and its corner radius grows
        // by the same 6.
        rect.inset(-currentScale, -currentScale);
        canvas.drawRoundRect(rect, corner + currentScale, corner + currentScale, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        fillPaint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
