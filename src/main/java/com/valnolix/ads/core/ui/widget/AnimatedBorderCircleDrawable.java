/*
 * Draws a filled disc and a stroked ring around the same centre, both sized from the bounds. An
 * infinite one-second ValueAnimator drives a CircleBorderAnimatorListener that is given this
 * drawable, so it can change the public currentRadius and borderPaint between frames.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background of the shake prompt: a translucent disc with a ring that expands and fades.
 */
public final class AnimatedBorderCircleDrawable extends Drawable {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float maxRadius;
    public float currentRadius;
    private ValueAnimator animator;

    public AnimatedBorderCircleDrawable() {
        fillPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // the disc fills 2/3 of the bounds, so the ring has room to grow to 1.5 times
        maxRadius = Math.min(bounds.width(), bounds.height()) / 3f;
        // Resets the ring to the disc's edge whenever the bounds change.
        currentRadius = maxRadius;
    }

    public void start() {
        // The animator is built once and reused; stop() only cancels it, so a later start()
        // restarts the same one.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new CircleBorderAnimatorListener(this));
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
        Rect b = getBounds();
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), maxRadius, fillPaint);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), currentRadius, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the disc takes the alpha and the color filter; the ring keeps borderPaint's own
        // values.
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
