/*
 * Download callback for a reward video: on success it points the ad view's video at the downloaded
 * file, adds the jump-to-end receiver, then starts playback; failures are ignored.
 */
package com.seldenix.ssp.ad.core.impl;

import com.seldenix.ssp.ad.callback.DownloadCallback;
import com.raldador.templatesdk.re.element.VideoView;

import java.io.File;

final class RewardAd$6 implements DownloadCallback {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    final VideoView videoView;
    
    public RewardAd$6(final com.seldenix.ssp.ad.core.impl.RewardAd ad, final VideoView videoView) {
        this.outer = ad;
        this.videoView = videoView;
    }
    
    @Override
    public final void onFailure(final int n, final java.lang.String s) {
    }
    
    @Override
    public final void onSuccess(final Object result) {
        // Expects the result to be a File; any other type throws ClassCastException here.
        File file = (File) result;
        com.seldenix.ssp.ad.core.impl.RewardAd.getAdView(this.outer).getVideoView().setupVideoUrl(file.getAbsolutePath());
        // Added before start() so the Playing status is seen; each success adds one more receiver.
        com.seldenix.ssp.ad.core.impl.RewardAd.getAdView(this.outer).getVideoView().getVideoController().addReceiver(new com.seldenix.ssp.ad.core.impl.RewardAd$6$1(this));
        com.seldenix.ssp.ad.core.impl.RewardAd.getAdView(this.outer).getVideoView().getVideoController().start();
    }
}
