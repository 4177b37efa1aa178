/*
 * Attaches a Drawable icon to a TextView either as a compound drawable on one side or as an image
 * span over a padding space at the start or end of the text. setIcon is the entry point: it sizes
 * the drawable from dp, then picks the span path or the compound path by alignMode. Both size
 * helpers convert dp to pixels with rounding and set the bounds that compound drawables and image
 * spans need in order to draw.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * TextView 中插入 Drawable 的通用工具类
 */
public class TextViewImageHelper {

    // 图标位置：左、上、右、下
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_RIGHT = 2;
    public static final int POSITION_BOTTOM = 3;

    // 对齐方式：Compound 或 Span
    public static final int ALIGN_MODE_COMPOUND = 0;
    public static final int ALIGN_MODE_SPAN = 1;

    /**
     * 设置 Drawable 尺寸（单位：dp）
     */
    public static Drawable setDrawableSize(Drawable drawable, int widthDp, int heightDp, Context context) {
        if (drawable == null) return null;
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 11dp at density 1.5 is 16.5, plus 0.5
        // gives 17.
        int width = (int) (widthDp * density + 0.5f);
        int height = (int) (heightDp * density + 0.5f);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 设置 Drawable 尺寸（Pair<Float,Float> 单位：dp）
     */
    public static Drawable setDrawableSize(Drawable drawable, Pair<Float, Float> sizeDp, Context context) {
        if (drawable == null) return null;
        float density = context.getResources().getDisplayMetrics().density;
        // The Pair and both its values must be non-null, since they are unboxed here.
        int width = (int) (sizeDp.first * density + 0.5f);
        int height = (int) (sizeDp.second * density + 0.5f);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 设置 Compound Drawable（左/上/右/下）
     */
    public static void setCompoundDrawable(TextView textView, Drawable drawable, int position, int paddingDp) {
        if (textView == null || drawable == null) return;
        textView.setCompoundDrawablePadding(DensityUtils2.dpToPx(textView.getContext(), paddingDp));

        // Each case clears the other three sides, so only one compound drawable remains; a
        // position outside 0 to 3 leaves the existing drawables as they are.
        switch (position) {
            case POSITION_LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case POSITION_TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case POSITION_RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case POSITION_BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * 设置图标，支持 Compound 或 ImageSpan
     */
    public static void setIcon(TextView textView,
                               Drawable drawable,
                               Pair<Float, Float> sizeDp,
                               String text,
                               int alignMode,
                               int position,
                               int paddingDp) {
        if (textView == null || drawable == null) return;

        // Bounds are set before either path, since both draw using the drawable's bounds.
        setDrawableSize(drawable, sizeDp, textView.getContext());

        // In span mode, left and top both place the icon before the text, and right and bottom
        // after it; paddingDp is not used, and the added spaces give the gap.
        if (alignMode == ALIGN_MODE_SPAN) {
            setSpanDrawable(textView, drawable, text, position == POSITION_LEFT || position == POSITION_TOP);
        } else {
            // The compound path shows the plain text, with the drawable beside it rather than
            // inside the text.
            textView.setText(text);
            setCompoundDrawable(textView, drawable, position, paddingDp);
        }
    }

    /**
     * 使用 Span 将 Drawable 插入文本末尾或开头
     *
     * @param textView  TextView
     * @param drawable  图标
     * @param text      文本
     * @param addToLeft true=文字前插入图标，false=文字后插入图标
     */
    public static SpannableString setSpanDrawable(TextView textView, Drawable drawable, String text, boolean addToLeft) {
        if (textView == null || drawable == null || text == null) {
            return null;
        }

        // Two spaces are added so one can be covered by the icon while the other stays as a gap.
        // For example, "Hi" with addToLeft becomes "  Hi", and the span covers index 0 to 1.
        String str = addToLeft ? "  " + text : text + "  ";
        SpannableString spannableString = new SpannableString(str);

        // 使用 VerticallyCenteredImageSpan 实现图标垂直居中
        VerticallyCenteredImageSpan imageSpan = new VerticallyCenteredImageSpan(drawable);

        if (addToLeft) {
            // 插入文字开头（替换第一个空格）
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 插入文字末尾（替换最后一个空格）
            int end = str.length();
            // For "Hi  " the length is 4, so the span covers index 3 to 4, and index 2 stays as
            // the gap.
            spannableString.setSpan(imageSpan, end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The string is returned as well as set; a null argument returns null earlier and leaves
        // the view unchanged.
        textView.setText(spannableString);
        return spannableString;
    }
}
