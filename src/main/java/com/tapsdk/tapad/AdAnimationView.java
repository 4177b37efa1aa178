/*
 * Custom view that redraws a looping animation. The constructor turns two models into Renderable
 * layers and a transform, and sets up a background gradient evaluator and a ValueAnimator. Each
 * animator fraction goes through setProgress into the render options, the transform and the
 * background, then invalidate leads to onDraw, which paints the background and draws every layer
 * with the transform's matrix. The animation runs only while the view is attached: attaching
 * starts it and detaching cancels it.
 */
package com.tapsdk.tapad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays an ad's hint animation in a loop: a gradient background that shifts colours and a pulsing
 * stroke ({@link AdUnitConfig}) drawn through a transform.
 */
public final class AdAnimationView extends View {
    static final long DURATION_MS = 1200;

    final RenderContext renderContext = new RenderContext(this);
    final RenderOptions options = new RenderOptions();
    final RenderList layers = new RenderList();
    final TransformAnimation transform;
    final GradientColorEvaluator background;
    /**
     * Runs from 0 to 1 over 1200 ms and back to 0 over the next 1200 ms, forever, so one round
     * trip takes 2400 ms.
     */
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint backgroundPaint = new Paint();

    public AdAnimationView(Context context, int startColor, int endColor) {
        super(context);
        layers.addEntry(this::invalidate);
        AdUnitConfig border = new AdUnitConfig("cta_border", 1, new ImageDownloadTask(startColor, endColor),
                new SplashBidCallback(100, 40), new ImageSpec(), new ImageSpec(), new SplashTimeoutCallback(2f, 6f),
                1, 1, 4f, new ArrayList<>(), null);
        ArrayList<RenderFactory> models = new ArrayList<>();
        models.add(border);
        AnimatableTransform transformModel = new AnimatableTransform();
        models.add(transformModel);
        // A model whose toContent returns null adds no layer, so layers may hold fewer entries
        // than there are models.
        for (RenderFactory model : models) {
            Renderable content = model.toContent(renderContext, options);
            if (content != null) {
                layers.add(content);
            }
        }
        // The transform model is both a layer source and the source of the matrix applied to every
        // layer in onDraw.
        transform = transformModel.createAnimation();
        // The two gradients hold the same two colours in swapped order, so as progress moves, the
        // background's two ends trade colours.
        background = new GradientColorEvaluator(Collections.singletonList(new Keyframe<>(
                new GradientColor(new float[]{0f, 1f}, new int[]{0x2015C5CE, 0x20FF9500}),
                new GradientColor(new float[]{0f, 1f}, new int[]{0x20FF9500, 0x2015C5CE}))));
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> setProgress(a.getAnimatedFraction()));
    }

    void setProgress(float progress) {
        // Every animated part gets the same fraction, so they stay in step.
        options.setProgress(progress);
        transform.setProgress(progress);
        background.setProgress(progress);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so no update lands after detach; a later attach starts the loop
        // again from 0.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        GradientColor gradient = (GradientColor) background.getValue();
        // A new horizontal gradient from x=0 to the current width is built for each frame, so it
        // follows size changes; CLAMP extends the end colours past the stops.
        backgroundPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, gradient.colors.clone(), gradient.positions.clone(), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // Layers are drawn from snapshot() at full alpha 255 with the transform's current matrix.
        ObservableList snapshot = layers.snapshot();
        for (int i = 0; i < snapshot.size(); i++) {
            ((Renderable) snapshot.getAt(i)).draw(canvas, transform.getMatrix(), 255);
        }
    }
}
