/*
 * Draws a rounded stroke around the host view. Opacity, width and dash intervals come from
 * keyframe animations built from the given values and registered with RenderOptions. Opacity,
 * width and dash changes call invalidate on the host, and draw reads the current values each
 * frame.
 */
package com.tapsdk.tapad;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke around the bounds of the host view, with animated opacity, width and dashes. Any
 * change of an animation redraws the host.
 */
public abstract class BaseLayer implements Renderable, KeyframeAnimation.Listener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RenderContext renderContext;
    final KeyframeAnimation<Integer, Integer> opacity;
    final KeyframeAnimation<Float, Float> width;
    final List<KeyframeAnimation<Float, Float>> dashes = new ArrayList<>();
    @Nullable
    final KeyframeAnimation<Float, Float> dashOffset;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BaseLayer(RenderContext context, RenderOptions options, Paint.Cap cap, Paint.Join join, float miterLimit,
                     SplashBidCallback opacity, SplashTimeoutCallback width, List<SplashTimeoutCallback> dashPattern,
                     @Nullable SplashTimeoutCallback dashOffset) {
        this.renderContext = context;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        this.opacity = opacity.createAnimation();
        this.width = width.createAnimation();
        for (SplashTimeoutCallback dash : dashPattern) {
            // Each dash value becomes its own animation, read by index in draw.
            dashes.add(dash.createAnimation());
        }
        this.dashOffset = dashOffset == null ? null : dashOffset.createAnimation();
        // The animations are registered with the options, and this layer listens to opacity, width
        // and each dash.
        options.addAnimation(this.opacity);
        options.addAnimation(this.width);
        options.addAnimation(this.dashOffset);
        this.opacity.addListener(this);
        this.width.addListener(this);
        for (KeyframeAnimation<Float, Float> dash : dashes) {
            options.addAnimation(dash);
            dash.addListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        renderContext.invalidate();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Opacity is on a 0–100 scale. With a parentAlpha of 255 and an opacity of 50, the result
        // is 127.5, which rounds to 128. The clamp keeps overshoot within 0–255.
        int alpha = Math.round(parentAlpha / 255f * opacity.getValue() / 100f * 255f);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        float stroke = width.getValue();
        // mapRadius(1f) gives the matrix's scale, so the stroke grows with the transform.
        paint.setStrokeWidth(stroke * parentMatrix.mapRadius(1f));
        if (dashes.size() >= 2) {
            // An odd number of dash values drops the last one. For example, 3 values give 2
            // intervals.
            float[] intervals = new float[dashes.size() / 2 * 2];
            for (int i = 0; i < intervals.length; i++) {
                // Each interval is kept at 0.01 or more so that no dash or gap is zero or
                // negative.
                intervals[i] = Math.max(dashes.get(i).getValue(), 0.01f);
            }
            paint.setPathEffect(new DashPathEffect(intervals, dashOffset == null ? 0f : dashOffset.getValue()));
        }
        // The rectangle is inset by half the stroke so the stroke stays inside the host's bounds.
        rect.set(stroke / 2, stroke / 2, renderContext.host.getWidth() - stroke / 2, renderContext.host.getHeight() - stroke / 2);
        path.reset();
        // The corner radius is twice the stroke width.
        path.addRoundRect(rect, stroke * 2, stroke * 2, Path.Direction.CW);
        path.transform(parentMatrix);
        canvas.drawPath(path, paint);
    }

    public <T> void setValueCallback(T property, @Nullable ValueHolder<T> callback) {
        // Only RenderProperty.d, the opacity, is handled. Other properties are ignored.
        if (property == RenderProperty.d) {
            opacity.setValueCallback((ValueHolder<Integer>) callback);
        }
    }
}
