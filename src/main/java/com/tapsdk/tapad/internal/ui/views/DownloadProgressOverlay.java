/*
 * Draws a half-transparent dark cover with a progress arc and eases the arc toward a target
 * fraction. animateTo sets the target and starts one self-reposting task on the main looper. Each
 * tick moves progress by 0.05 and redraws, reposting every 16 ms until progress reaches the
 * target. The animating flag keeps a single chain running, and a target changed mid-run is picked
 * up by that running chain.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/** A dimmed cover with a progress ring over an app icon; the ring moves smoothly to its target. */
public class DownloadProgressOverlay extends View {
    /**
     * The fraction currently drawn, where 1 is a full circle.
     */
    public float progress;
    /**
     * The fraction the animation moves toward; it is read again on every tick.
     */
    public float target;
    /**
     * True while a tick chain is posted; compareAndSet in animateTo keeps a second chain from
     * starting.
     */
    public final AtomicBoolean animating = new AtomicBoolean(false);
    public Runnable animationTask;
    public Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DownloadProgressOverlay(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6f);
        ring.setColor(0xFF15C5CE);
        animationTask = () -> {
            float step = 0.05f;
            // Snaps to the target once within one step, so the float comparison below becomes
            // exactly equal and the chain ends. For example, moving from 0 toward 0.12 draws 0.05,
            // then 0.10, then 0.12.
            progress = Math.abs(target - progress) <= step ? target : progress + Math.signum(target - progress) * step;
            invalidate();
            if (progress != target) {
                handler.postDelayed(animationTask, 16);
            } else {
                animating.set(false);
            }
        };
    }

    /**
     * A fraction from 0 to 1 maps to a sweep of 0 to 360 degrees.
     */
    public void animateTo(float fraction) {
        target = fraction;
        if (animating.compareAndSet(false, true)) {
            handler.post(animationTask);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 0x80 is about half opacity, dimming the icon underneath.
        canvas.drawColor(0x80000000);
        // Insetting by the stroke width keeps the whole stroke inside the view, since a stroke is
        // centred on the oval's edge.
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; progress 0.25 draws a 90-degree
        // quarter ring.
        canvas.drawArc(bounds, -90f, 360f * progress, false, ring);
    }
}
