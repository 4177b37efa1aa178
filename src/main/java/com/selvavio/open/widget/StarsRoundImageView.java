/*
 * Rounds the corners of an image view by clipping its onDraw output to a rounded rectangle. The
 * rectangle is rebuilt on size and radius changes.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StarsRoundImageView extends AppCompatImageView {
    public final Path clipPath;
    public float cornerRadius;
    public final RectF bounds;

    public StarsRoundImageView(Context context) {
        super(context);
        // Corner radius in raw pixels, 20 by default.
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();
    }

    public StarsRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();
    }

    public StarsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();
    }

    /**
     * Clipping here rather than in draw() leaves the view's background square; only the image
     * content is rounded.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from outlasting this call.
        int save = canvas.save();

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first size change the bounds are empty, so the clip path covers nothing.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();

    }

    /**
     * Uses the last known bounds and requests a redraw so the new corners appear.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();

        invalidate();
    }
}
