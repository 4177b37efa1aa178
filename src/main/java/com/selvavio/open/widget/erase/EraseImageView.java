/*
 * Draws a cover layer over its area and clears circles from it as the user drags, then calls
 * onErased once the rubbing passes a threshold. The layer bitmap is made in onSizeChanged. When
 * pendingShow is set before the first size, the show is sent as a delayed message once a real size
 * arrives. While the cover is visible, a repeating animator moves a dot along positions from
 * EraseAnimImpl's evaluator, and hide cancels it.
 */
package com.selvavio.open.widget.erase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.erase.anim.EraseAnimImpl;
import app.erase.anim.PointValue;

/**
 * A cover over a native express ad that the user rubs away to open the ad; while shown, a finger
 * dot traces the erase gesture (EraseAnimImpl's path). Messages: 1 show, 0 hide.
 */
public class EraseImageView extends View {
    public boolean layoutReady;
    public boolean pendingShow;
    /**
     * Milliseconds between the first real size and the queued show message.
     */
    public long showDelay = 500L;
    public final Handler handler;
    public final EraseAnimImpl anim;
    public Runnable onErased;
    public Bitmap cover;
    public Canvas coverCanvas;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Point finger;
    public ValueAnimator fingerAnimator;
    public float erasedLength;

    public EraseImageView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fingerPaint.setColor(Color.WHITE);
        setVisibility(INVISIBLE);
        // The handler runs on the main looper, so delayed show and hide messages always touch the
        // view on the UI thread.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) show();
            else hide();
            return true;
        });
        anim = new EraseAnimImpl(this);
    }

    public float getEraseRadius() {
        // 20 dp in pixels, for example 60 px at density 3. The hint dot uses half of it.
        return getResources().getDisplayMetrics().density * 20;
    }

    public float getAnimPaddingLeft() {
        // Left and right padding are a quarter of the width each, for example 270 px on a 1080 px
        // view. Top and bottom are a fifth of the height.
        return getWidth() * 0.25f;
    }

    public float getAnimPaddingTop() {
        return getHeight() * 0.2f;
    }

    public float getAnimPaddingRight() {
        return getWidth() * 0.25f;
    }

    public float getAnimPaddingBottom() {
        return getHeight() * 0.2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size skips setup, so no empty bitmap is made. Each real size change creates a
        // fresh, fully covered layer and recomputes the animation offsets.
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(0x99000000);
            anim.updateOffsets();
            layoutReady = true;
            if (pendingShow) {
                pendingShow = false;
                handler.sendEmptyMessageDelayed(1, showDelay);
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // One animator per show cycle, so repeated show calls while it runs leave it alone. Both
        // end values are origin points, so the positions come from anim.evaluator.
        if (fingerAnimator == null) {
            fingerAnimator = ValueAnimator.ofObject(anim.evaluator, new PointValue(new Point()), new PointValue(new Point()));
            fingerAnimator.setDuration(1500L);
            fingerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fingerAnimator.addUpdateListener(a -> {
                finger = ((PointValue) a.getAnimatedValue()).point;
                invalidate();
            });
            fingerAnimator.start();
        }
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the size and the bitmap, and an invisible view receives
        // no touches.
        setVisibility(INVISIBLE);
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
            fingerAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first real size there is no layer, so touches pass through.
        if (coverCanvas == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            coverCanvas.drawCircle(event.getX(), event.getY(), getEraseRadius(), erasePaint);
            // Each move adds half the radius no matter how far the finger moved, so the threshold
            // counts events. With a 60 px radius on a 1080 px view, each move adds 30, and the
            // 19th move passes 540.
            erasedLength += getEraseRadius() / 2;
            invalidate();
            // rubbed across half the width: open the ad
            if (erasedLength > getWidth() / 2f && onErased != null && getVisibility() == VISIBLE) {
                hide();
                onErased.run();
            }
        }
        // Returning true keeps the rest of the gesture coming to this view even when the down
        // event did nothing.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            // The layer is drawn first so the finger dot appears on top of it.
            canvas.drawBitmap(cover, 0, 0, null);
        }
        if (finger != null) {
            canvas.drawCircle(finger.x, finger.y, getEraseRadius() / 2, fingerPaint);
        }
    }
}
