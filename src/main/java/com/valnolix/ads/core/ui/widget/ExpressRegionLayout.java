/*
 * Builds an express ad card from the base layout's image and title, then lays a tap bar over it: a
 * centred "点击查看详情" label and an animated tapping hand at the bar's right end. The bar spans the
 * card's width less 20dp on each side, is 40dp tall and starts 150dp from the top. Its final width
 * and background are applied by a global-layout listener after a layout pass, when real sizes
 * exist.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * Express ad with a click bar over the bottom of its image; the bar takes the container's width
 * and its background once laid out (ExpressRegionLayoutListener).
 */
public final class ExpressRegionLayout extends BaseExpressLayout {
    public final boolean withAnimation;
    public AnimatedBorderRegionDrawable regionDrawable;
    public final RelativeLayout regionLayout;

    public ExpressRegionLayout(Context context, String imageUrl, String title, boolean withAnimation) {
        super(context, imageUrl, title);
        this.withAnimation = withAnimation;
        regionLayout = new RelativeLayout(context);
        TextView text = new TextView(context);
        text.setText("点击查看详情");
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        regionLayout.addView(text, textParams);
        // The hand view is a fixed 36dp square, so RippleHandView builds its tap and rest points
        // from that size.
        int hand = DensityUtils2.dpToPx(context, 36);
        RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(hand, hand);
        handParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        regionLayout.addView(new RippleHandView(context), handParams);
        // MATCH_PARENT with 20dp side margins keeps the bar inset equally from both edges of the
        // card.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(context, 40),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = DensityUtils2.dpToPx(context, 150);
        params.leftMargin = params.rightMargin = DensityUtils2.dpToPx(context, 20);
        addView(regionLayout, params);
        // Registered only after the bar has been added, so a layout pass that includes the bar
        // triggers it; the listener gets both this layout and the bar.
        regionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ExpressRegionLayoutListener(this, regionLayout));
    }
}
