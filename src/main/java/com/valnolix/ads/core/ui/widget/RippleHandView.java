/*
 * Draws a tap hint: a yellow rounded bar as the finger and a white ripple at a point one third
 * into the view. Three ValueAnimators (move in, ripple, move back) are rebuilt whenever the size
 * changes, because their endpoints come from the width and height. Update listeners write
 * handPosition, rippleAlpha and the radii, which onDraw reads, and the animator listeners lead one
 * stage into the next. Animation runs only while attached: attach starts the first stage, and
 * detach or a resize tears the chain down.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * The "tap here" hint: a finger moves to the tap point, a ripple spreads there, the finger moves
 * back, in an endless loop while attached.
 */
public final class RippleHandView extends View {
    public Animator moveAnimator;
    public Animator rippleAnimator;
    public Animator returnAnimator;
    /**
     * Sits at the origin until the first size change puts it at the rest point.
     */
    public PointF handPosition = new PointF();
    public int rippleAlpha;
    public float rippleRadius;
    public float strokeRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF tapPoint = new PointF();

    public RippleHandView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old animators hold endpoints from the previous size; cutting them first keeps two
        // chains from driving the same fields.
        stop();
        // Endpoints scale with the view, e.g. 108 by 108 pixels gives a tap point of (36, 36) and
        // a rest point of (72, 72), so the finger travels diagonally up and left.
        tapPoint.set(w / 3f, h / 3f);
        PointF rest = new PointF(w * 2 / 3f, h * 2 / 3f);
        handPosition = new PointF(rest.x, rest.y);
        ValueAnimator move = ValueAnimator.ofObject(new PointFEvaluator(), rest, tapPoint);
        move.setDuration(500);
        move.addUpdateListener(new HandMoveUpdateListener(this));
        move.addListener(new HandMoveAnimatorListener(this));
        ValueAnimator ripple = ValueAnimator.ofFloat(0f, 1f);
        ripple.setDuration(400);
        ripple.addUpdateListener(new RippleUpdateListener(this));
        ripple.addListener(new RippleAnimatorListener(this));
        ValueAnimator back = ValueAnimator.ofObject(new PointFEvaluator(), tapPoint, rest);
        back.setDuration(500);
        back.addUpdateListener(new HandReturnUpdateListener(this));
        back.addListener(new HandReturnAnimatorListener(this));
        moveAnimator = move;
        rippleAnimator = ripple;
        returnAnimator = back;
        // Before attach the animators are only built; onAttachedToWindow starts them, so an
        // unattached view never animates.
        if (isAttachedToWindow()) {
            moveAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Avoids a second start when onSizeChanged already started the chain after attach; the
        // field is null before the first size change.
        if (moveAnimator != null && !moveAnimator.isStarted()) {
            moveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop clears all three fields, so a later re-attach starts nothing until the size changes
        // again.
        stop();
        super.onDetachedFromWindow();
    }

    /** The animators start each other when one ends, so the chain is cut before cancelling. */
    private void stop() {
        for (Animator a : new Animator[]{moveAnimator, rippleAnimator, returnAnimator}) {
            if (a != null) {
                a.removeAllListeners();
                ((ValueAnimator) a).removeAllUpdateListeners();
                a.cancel();
            }
        }
        moveAnimator = rippleAnimator = returnAnimator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The fill uses half the outline's alpha, so the disc is fainter than its ring.
        paint.setAlpha(rippleAlpha / 2);
        canvas.drawCircle(tapPoint.x, tapPoint.y, rippleRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setAlpha(rippleAlpha);
        canvas.drawCircle(tapPoint.x, tapPoint.y, strokeRadius, paint);
        // the finger: a solid rounded bar whose tip is at handPosition
        paint.setStyle(Paint.Style.FILL);
        // setColor also sets alpha, so the finger is fully opaque whatever alpha the ripple left
        // on the shared paint.
        paint.setColor(Color.parseColor("#FFFFD54F"));
        // The finger's half-width is a tenth of the view width with a 6px floor; at 108px wide r
        // is 10.8, giving a bar 21.6 wide and 54 tall that reaches 43.2 below handPosition.
        float r = Math.max(6f, getWidth() / 10f);
        canvas.drawRoundRect(handPosition.x - r, handPosition.y - r, handPosition.x + r, handPosition.y + 4 * r, r, r, paint);
    }
}
