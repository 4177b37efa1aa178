/*
 * Fills a LinearLayout with styled tag labels, one TextView for each non-blank string, replacing
 * whatever the container held.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 自定义 View 渲染器
 */
public final class SplashInteractionListener2 {

    /**
     * 渲染标签
     */
    public static void renderTags(@NonNull Context context, @NonNull LinearLayout container, @Nullable ArrayList<String> tags) {
        container.removeAllViews();
        // The container is cleared first, so a null or empty list leaves it empty rather than
        // keeping old tags.
        if (tags == null || tags.isEmpty()) return;

        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            // Null and whitespace-only tags are skipped; the rest are shown trimmed.
            if (tag == null || tag.trim().isEmpty()) continue;
            String tagContent = tag.trim();
            TextView tagView = new TextView(context);

            tagView.setText(tagContent);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Text is opaque 0xFF9500, and the rounded background below uses the same RGB at alpha
            // 0x1A, a faint tint of the text colour.
            tagView.setTextColor(0xFFFF9500);
            tagView.setSingleLine(true);
            tagView.setGravity(Gravity.CENTER);
            GradientDrawable tagBg = new GradientDrawable();
            tagBg.setShape(GradientDrawable.RECTANGLE);
            tagBg.setCornerRadius(DensityUtils2.dpToPx(3));
            tagBg.setColor(0x1AFF9500);
            tagView.setBackground(tagBg);
            int padding = DensityUtils2.dpToPx(4);
            int paddingV = DensityUtils2.dpToPx(2);
            tagView.setPadding(padding, paddingV, padding, paddingV);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Spacing depends on the list index, not on how many views were added. For ["", "A"],
            // tag A still gets an 8dp left margin.
            if (i > 0) {
                lp.leftMargin = DensityUtils2.dpToPx(8);
            }
            container.addView(tagView, lp);
        }
    }

}
