/*
 * Builds a splash on the base splash layout: image and video first, then a tap bar 64dp tall, 30dp
 * in from each side and 82dp above the bottom, then an ad label at the bottom left and a countdown
 * skip chip at the top right. Views added later draw on top, so the chip sits above everything.
 * getHotRegionView exposes the bar as the one area that opens the ad, and the bar's animated
 * border, when used, runs from creation until detach.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * Splash whose click region is a bar near the bottom ("点击跳转详情页或第三方应用" with a tapping
 * hand); only that bar opens the ad.
 */
public class SplashRegionLayout extends BaseSplashLayout {
    /**
     * Null until initView runs, so getHotRegionView returns null before then.
     */
    private RelativeLayout region;
    /**
     * Set only when withAnimation is true; the detach hook checks for null to cover the
     * plain-background case.
     */
    private AnimatedBorderRegionDrawable border;
    /**
     * Holds the adapted skip view made around the countdown chip.
     */
    public SkipViewContract skipHolder;

    public SplashRegionLayout(Context context, Builder builder) {
        super(context, builder);
    }

    /**
     * Add order is draw order: the media goes first, the region over it, and the label and chip
     * last on top.
     */
    @Override
    public void initView() {
        addImageView();
        addVideoView();
        addRegion();
        View label = new AdvertisementView.Builder().setHeight(20).setCreativeId(creativeId).build(getContext());
        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) label.getLayoutParams();
        labelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        labelParams.leftMargin = labelParams.bottomMargin = DensityUtils2.dpToPx(getContext(), 12);
        addView(label);
        addSkipView();
    }

    private void addRegion() {
        Context context = getContext();
        region = new RelativeLayout(context);
        // withAnimation comes from the base layout and must be set before initView, since the
        // choice is made once here.
        if (withAnimation) {
            border = new AnimatedBorderRegionDrawable(context);
            region.setBackground(border);
            // Started at once, before the bar is attached.
            border.start();
        } else {
            region.setBackgroundResource(R.drawable.valnolix_region_bg_80);
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        // The arrow goes to the right of the text in TextViewImageHelper's span mode, sized by the
        // pair passed in.
        TextViewImageHelper.setIcon(text, context.getDrawable(R.drawable.valnolix_arrow), new Pair<>(14f, 14f),
                "点击跳转详情页或第三方应用", TextViewImageHelper.ALIGN_MODE_SPAN, TextViewImageHelper.POSITION_RIGHT, 0);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        region.addView(text, textParams);
        // The hand is 48dp here against 36dp in the express bar; its ripple geometry scales with
        // this size.
        int hand = DensityUtils2.dpToPx(context, 48);
        RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(hand, hand);
        handParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        handParams.addRule(RelativeLayout.CENTER_VERTICAL);
        handParams.rightMargin = DensityUtils2.dpToPx(context, 16);
        region.addView(new RippleHandView(context), handParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(context, 64));
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = params.rightMargin = DensityUtils2.dpToPx(context, 30);
        // 82dp from the bottom leaves room under the bar for the label, which sits 12dp from the
        // bottom edge.
        params.bottomMargin = DensityUtils2.dpToPx(context, 82);
        addView(region, params);
    }

    private void addSkipView() {
        // countdownView is a base-class field; this assignment replaces whatever it held before.
        countdownView = new CountdownView(getContext());
        countdownView.setDuration(adConfig.duration);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(14.0F);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        // Taps on the chip go to RegionClickListener and ticks to RegionCountdownListener, both
        // given this layout.
        countdownView.setOnClickListener(new RegionClickListener(this));
        countdownView.setCountdownListener(new RegionCountdownListener(this));
        // The chip is wrapped in AdaptSkipView and the wrapper, not the chip, is added, so the
        // layout params below apply to the wrapper.
        AdaptSkipView skipView = new AdaptSkipView(getContext(), countdownView);
        skipHolder = new AdaptSkipViewHolder(skipView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.rightMargin = DensityUtils2.dpToPx(getContext(), 20);
        params.topMargin = DensityUtils2.dpToPx(getContext(), 36);
        addView(skipView, params);
    }

    @Override
    public View getHotRegionView() {
        return region;
    }

    /**
     * This splash has no shake prompt; callers get null and must not expect a ShakeView.
     */
    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the splash has left: its border animation stops with it
        if (border != null) {
            border.stop();
        }
    }

    /**
     * Lets the base builder's settings produce this layout type.
     */
    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashRegionLayout build(Context context) {
            return new SplashRegionLayout(context, this);
        }
    }
}
