/*
 * Builds a splash ad screen with a shake prompt. initView adds the image, video, shake view,
 * advertisement label and skip countdown in that order, so later views draw on top, then moves the
 * video's mute button relative to the countdown. The shake view animates only when withAnimation
 * is set: it starts on creation and on attach and is hidden on detach. Countdown clicks and
 * completion are routed through ShakeLayoutClickListener and ShakeCountdownListener to adConfig.
 * The layout offers no hot region view.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DensityUtils2;
import com.valnolix.ads.common.video.VideoPlayerView;

public class SplashShakeLayout extends BaseSplashLayout {
    private ShakeView shakeView;

    public SplashShakeLayout(Context context) {
        super(context);
    }

    public SplashShakeLayout(Context context, Builder builder) {
        super(context, builder);
    }

    @Override
    public void initView() {
        // Lets children such as the shake view draw outside their own bounds instead of being
        // clipped.
        setClipChildren(false);

        addImageView();
        addVideoView();
        addShakeView();
        addAdvertisementView();
        addSkipView();
        // Must come after addSkipView, since it posts to countdownView, which addSkipView creates.
        updateMutePosition();
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return shakeView;
    }

    private void addAdvertisementView() {
        View advertisementView = new AdvertisementView.Builder()
                .setHeight(31)
                .setCreativeId(creativeId)
                .build(getContext());

        // Relies on the builder having given the label FrameLayout params; they are edited and
        // then reapplied below.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) advertisementView.getLayoutParams();
        params.leftMargin = DensityUtils2.dpToPx(getContext(), 20.0F);
        int topOffset = DensityUtils2.dpToPx(getContext(), 11.0F);
        // 状态栏高度，取不到时为 0
        Context context = getContext();
        int identifier;
        int statusBarHeight;
        // Looks up the platform status_bar_height dimen so the label sits 11dp below the status
        // bar. If the context is null or the id is not found (0), the height falls back to 0. For
        // example, a 72px status bar plus 33px for 11dp gives topMargin 105.
        if (context != null
                && (identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        } else {
            statusBarHeight = 0;
        }
        params.topMargin = statusBarHeight + topOffset;
        advertisementView.setLayoutParams(params);

        addView(advertisementView);
    }

    private void addShakeView() {
        ShakeView view = new ShakeView(getContext());
        // A 110dp square anchored at the bottom centre, 82dp above the bottom edge.
        FrameLayout.LayoutParams shakeLayoutParams = new FrameLayout.LayoutParams(DensityUtils2.dpToPx(getContext(), 110.0F), DensityUtils2.dpToPx(getContext(), 110.0F));
        shakeLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        shakeLayoutParams.bottomMargin = DensityUtils2.dpToPx(getContext(), 82.0F);
        view.setLayoutParams(shakeLayoutParams);
        addView(view);
        if (withAnimation) {
            view.startAnimation();
        }
        shakeView = view;
    }

    private void addSkipView() {
        // 添加文本倒计时
        countdownView = new CountdownView(getContext());
        // Reads adConfig directly, so adConfig must be set before initView runs.
        countdownView.setDuration(adConfig.duration);
        countdownView.setTextColor(Color.parseColor("#FFFFFFFF"));
        countdownView.setTextSize(14.0F);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        // Touches go to the config's touch listener, while clicks and the finish event go to the
        // shake listeners.
        countdownView.setOnTouchListener(adConfig.touchListener);
        countdownView.setOnClickListener(new ShakeLayoutClickListener(this));
        countdownView.setCountdownListener(new ShakeCountdownListener(this));

        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        countdownParams.gravity = Gravity.RIGHT;
        countdownParams.rightMargin = DensityUtils2.dpToPx(getContext(), 20.0F);
        int topOffset = DensityUtils2.dpToPx(getContext(), 11.0F);
        Context context = getContext();
        int identifier;
        int statusBarHeight;
        // Same status-bar lookup as the advertisement label, so the countdown at the right edge
        // shares the label's top margin.
        if (context != null
                && (identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        } else {
            statusBarHeight = 0;
        }
        countdownParams.topMargin = statusBarHeight + topOffset;
        addView(countdownView, countdownParams);
    }

    private void updateMutePosition() {
        VideoPlayerView videoView = getVideoView();
        // Without a video view there is no mute button to move, so nothing is posted.
        if (videoView != null) {
            countdownView.post(new MutePositionRunnable(this, videoView));
        }
    }

    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashShakeLayout build(Context context) {
            return new SplashShakeLayout(context, this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers an attach that happens before addShakeView has run.
        if (shakeView != null && withAnimation) {
            shakeView.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hidden on detach and restarted on attach, so leaving and re-entering the window replays
        // the animation.
        if (shakeView != null && withAnimation) {
            shakeView.hide();
        }
    }
}
