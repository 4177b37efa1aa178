/*
 * Video-controller receiver attached once a downloaded reward video is loaded; it reacts only to
 * status changes, and play-time and progress updates do nothing.
 */
package com.seldenix.ssp.ad.core.impl;

import com.raldador.templatesdk.re.video.TVideoController;

final class RewardAd$6$1 implements TVideoController.TInteractionListener {
    final com.seldenix.ssp.ad.core.impl.RewardAd$6 callback;
    
    public RewardAd$6$1(final com.seldenix.ssp.ad.core.impl.RewardAd$6 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onPlayTimeDidChange(final int n) {
    }
    
    @Override
    public final void onProgressDidChange(final TVideoController.Progress progress) {
    }
    
    @Override
    public final void onStatusDidChange(final TVideoController.Status status) {
        // Jump to the end and stop as soon as playback starts.
        if (status == TVideoController.Status.Playing) {
            // Takes the duration from the VideoView captured by the download callback, but seeks
            // and stops the ad view's own video view; this repeats on each change to Playing.
            com.seldenix.ssp.ad.core.impl.RewardAd.getAdView(this.callback.outer).getVideoView().getVideoController().seekTo(this.callback.videoView.getVideoController().getDuration());
            com.seldenix.ssp.ad.core.impl.RewardAd.getAdView(this.callback.outer).getVideoView().getVideoController().stop();
        }
    }
}
