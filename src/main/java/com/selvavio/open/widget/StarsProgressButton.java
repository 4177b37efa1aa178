/*
 * Draws a rounded button whose background fills from the left in red to show a progress value from
 * 0 to 100, with the button's own text on top. setProgress clamps the value and sets a highlighted
 * flag. onDraw reads that flag to choose the background color, and a value above 100 clears it,
 * turning the whole button red.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.widget.Button;

import app.ads.DensityUtils2;

public class StarsProgressButton extends Button {
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final float cornerRadius;

    public int progress;

    public final Path clipPath;

    public boolean highlighted = false;

    public StarsProgressButton(Context context) {
        this(context, null);
    }

    public StarsProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#E6EBE9"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFF97C7C"));

        // 5 dp converted to pixels once, shared by the background and the clip path.
        cornerRadius = DensityUtils2.dipToPx(context, 5.0f);

        clipPath = new Path();
    }

    public final void setProgress(int progress) {
        // Every call sets the flag; only the above-100 branch clears it, so exactly 100 stays
        // highlighted.
        highlighted = true;

        // Out-of-range values are clamped: -5 stores 0 and 130 stores 100.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        } else if (progress < 0) {
            this.progress = 0;
            invalidate();
        } else if (progress > 100) {
            this.progress = 100;
            highlighted = false;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Replaces the constructor's color on every draw: light when highlighted, otherwise the
        // same red as the progress fill.
        if (highlighted) {
            backgroundPaint.setColor(Color.parseColor("#FFF2EBEB"));
        } else {
            backgroundPaint.setColor(Color.parseColor("#FFF97C7C"));
        }
        RectF backgroundRect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Clipping to the same rounded rectangle keeps the square-cornered progress fill inside
        // the rounded corners.
        clipPath.reset();
        clipPath.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        // Float division keeps the fraction: progress 40 on a 250-px button fills 100 px, where
        // integer division would give 0.
        RectF progressRect = new RectF(0, 0, progress / 100.0f * getWidth(), getHeight());
        canvas.drawRect(progressRect, progressPaint);

        // Called last so the label is drawn over both layers.
        super.onDraw(canvas);
    }
}
