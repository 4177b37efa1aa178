/*
 * Clips a LinearLayout and everything it draws to a rounded rectangle. The clip path is rebuilt
 * whenever the size or the radius changes, and it is applied around the whole draw pass.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StarsRoundFLinearLayout extends LinearLayout {
    public final Path clipPath;
    public float cornerRadius;
    public final RectF bounds;

    public StarsRoundFLinearLayout(Context context) {
        super(context);
        // Radius in raw pixels, 20 by default and not scaled by density.
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();

        // A layout marked as not drawing can have draw() skipped, which would bypass the clip;
        // clearing the flag keeps this override running.
        setWillNotDraw(false);
    }

    public StarsRoundFLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();

        setWillNotDraw(false);
    }

    public StarsRoundFLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cornerRadius = 20;
        clipPath = new Path();
        bounds = new RectF();

        setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Saving first lets restoreToCount remove the clip, so it does not affect later drawing on
        // the same canvas.
        int save = canvas.save();

        canvas.clipPath(clipPath);

        // The background and all children are drawn inside the clip.
        super.draw(canvas);

        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change the bounds are empty, so the path covers no area.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    /**
     * Uses the current bounds. If this is called before layout, the new radius still takes effect
     * when onSizeChanged rebuilds the path.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }
}
