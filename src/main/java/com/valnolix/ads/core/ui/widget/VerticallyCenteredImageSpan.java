/*
 * Image span that draws its drawable centred vertically within the line's top-to-bottom range
 * instead of using ImageSpan's default placement; with no drawable it draws nothing.
 */
package com.valnolix.ads.core.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticallyCenteredImageSpan extends ImageSpan {
    public VerticallyCenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        // 计算垂直居中位置
        int transY = top + (bottom - top - (drawable.getBounds().bottom - drawable.getBounds().top)) / 2;
        canvas.translate(x, transY);
        // 绘制 Drawable
        drawable.draw(canvas);
        canvas.restore();
    }
}
