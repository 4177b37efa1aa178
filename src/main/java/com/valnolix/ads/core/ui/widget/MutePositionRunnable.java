/*
 * Places the video's mute button below SplashShakeLayout's countdown view. It is posted to the
 * countdown view's queue so it runs after layout, when that view's height is known.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;

import com.valnolix.ads.common.video.VideoPlayerView;

public final class MutePositionRunnable implements Runnable {
    public final SplashShakeLayout shakeLayout;
    public final VideoPlayerView videoView;

    public MutePositionRunnable(SplashShakeLayout layout, VideoPlayerView videoView) {
        this.shakeLayout = layout;
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        Context context = this.shakeLayout.countdownView.getContext();
        // Converts pixels to dp; for example, 64px at density 2 gives 32dp, so the first margin
        // passed below is 32*2+11 = 75.
        int heightDp = (int) (this.shakeLayout.countdownView.getHeight() / context.getResources().getDisplayMetrics().density);
        this.videoView.setMuteButtonMargins(heightDp * 2 + 11, 20);
    }
}
