/*
 * Draws a close icon over the central half of the view, optionally ringed by a white arc whose
 * sweep follows the public progress field. The constructor decodes the bitmap and builds the
 * paints and rectangles once. onDraw only resets their bounds from the current size, so nothing is
 * allocated per frame. The setters do not request a redraw, so callers must do that themselves.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvavio.core.util.ResourcesUtils;

import callback.CountdownCallback;
import callback.CountdownListener;

public class StarsCountdownImageView extends View {

    public boolean drawOutLine = false;

    public int countdownTime = 5;

    /**
     * Fraction of the ring to draw, 1.0 for a full circle; onDraw multiplies it by 360, so 0.25
     * sweeps 90 degrees.
     */
    public float progress = 1.0f;

    public final Paint ringPaint;
    public Bitmap closeIcon;
    public final RectF iconBounds;
    public final RectF ringBounds;
    public final Paint iconPaint;

    public CountdownCallback callBack;

    public CountdownListener listener;

    public void setCallBack(CountdownCallback mCallBack) {
        this.callBack = mCallBack;
    }

    public StarsCountdownImageView(Context context) {
        this(context, null);
    }

    public StarsCountdownImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsCountdownImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke width in pixels, matching the 5-pixel inset used in onDraw.
        ringPaint.setStrokeWidth(5);

        ringBounds = new RectF();

        if (closeIcon == null) {
            closeIcon = BitmapFactory.decodeResource(getResources(), ResourcesUtils.getDrawableId(context, "starsad_reward_close"));
        }
        iconBounds = new RectF();
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // decodeResource returns null when the image cannot be decoded, and in that case the icon
        // step is skipped.
        if (closeIcon != null) {
            // For a 100×80 view the icon box runs from 25,20 to 75,60. Division happens before the
            // ×3, so odd sizes round down on both edges.
            int left = getWidth() / 4;
            int top = getHeight() / 4;
            int right = getWidth() / 4 * 3;
            int bottom = getHeight() / 4 * 3;
            iconBounds.set(left, top, right, bottom);

            canvas.drawBitmap(closeIcon, null, iconBounds, iconPaint);
        }
        if (drawOutLine) {
            // The radius is half the shorter side, which keeps the ring circular and centered in a
            // non-square view.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;

            // Pulling each edge in by 5 px keeps the 5-px stroke, which straddles the path, inside
            // the view.
            ringBounds.set(centerX - radius + 5, centerY - radius + 5, centerX + radius - 5, centerY + radius - 5);
            // Starts at -90 degrees, the top, and sweeps clockwise.
            canvas.drawArc(ringBounds, -90, progress * 360, false, ringPaint);
        }
    }

    public void setDrawOutLine(boolean draw) {
        this.drawOutLine = draw;
    }

    public void setCountdownTime(int time) {
        // Stores the argument multiplied by 1000, so 3 becomes 3000.
        countdownTime = time * 1000;
    }

}
