/*
 * A Glide request listener for a splash image that, whether the load fails or succeeds, reports an
 * exposure for the splash ad that the host playback state's listener points to. On success it
 * first tells the exposure tracker that the ad was shown, and only then sends the report. Both
 * callbacks return false, so Glide still does its own default handling of the target.
 */
package com.tapsdk.tapad;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener2 implements RequestListener {
    public final AdPlaybackState host;

    public ImageLoadListener2(AdPlaybackState AdPlaybackState) {
        this.host = AdPlaybackState;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // The listener is read from the host on every callback, and when it is null nothing is
        // reported.
        AdPlaybackState.PlaybackListener listener = this.host.listener;
        if (listener != null) {
            // This assumes that any non-null listener is a SplashPlaybackListener; any other type
            // throws ClassCastException.
            BaseSplashAd splashAd = (((SplashPlaybackListener) listener).splashAd);
            if (splashAd.visibilityTracker != null) {
                splashAd.visibilityTracker.reportExposure(splashAd.adInfo, splashAd.getSplashType());
            }
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource source, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        AdPlaybackState.PlaybackListener listener = this.host.listener;
        if (listener != null) {
            SplashPlaybackListener splashPlaybackListener = (SplashPlaybackListener) listener;
            VisibilityTracker visibilityTracker = splashPlaybackListener.splashAd.visibilityTracker;
            if (visibilityTracker != null) {
                // The tracker is marked as shown before the report is sent, and the failure path
                // skips this step.
                visibilityTracker.exposureTracker.notifyShown();
                BaseSplashAd baseSplashAd = splashPlaybackListener.splashAd;
                baseSplashAd.visibilityTracker.reportExposure(baseSplashAd.adInfo, baseSplashAd.getSplashType());
            }
        }
        return false;
    }
}
