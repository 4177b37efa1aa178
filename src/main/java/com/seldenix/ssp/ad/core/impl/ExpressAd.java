/*
 * One class serves both the express feed and the draw ad interfaces. It picks the template and
 * height from adType and sends each event to whichever of the feed and draw listeners are set.
 * render() builds the view without a parent and hands the frame out through onRenderSuccess. The
 * app attaches it, and the first focused show then fires onAdShow. Video status and play time go
 * only to the draw video listener, and closing removes the frame from whatever parent the app gave
 * it.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.api.draw.SADrawAd;
import com.seldenix.ssp.ad.api.draw.SADrawAdInteractionListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdVideoListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.core.base.type.AdType;

/**
 * An ad rendered into a view for the app's page: an express feed ad, or a draw (full-page video
 * feed) ad. render() builds the view and hands it to the listener; the ad shows once the app puts
 * the view on screen.
 */
public class ExpressAd extends AbstractBaseAd implements SAExpressFeedAd, SADrawAd {
    private SAExpressFeedAdInteractionListener feedListener;
    private SADrawAdInteractionListener drawListener;
    private SADrawAdVideoListener videoListener;
    private FrameLayout frame;

    public ExpressAd(AdData data, Activity activity, boolean mute) {
        super(data, activity, mute);
    }

    @Override
    String templateName() {
        // Any adType other than DRAW renders the feed template.
        return data.adType == AdType.DRAW.getCode() ? "draw" : "feed";
    }

    @Override
    boolean fullScreen() {
        // An in-page ad, so the holder listens with fullScreen set to false.
        return false;
    }

    @Override
    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public void setDrawAdInteractionListener(SADrawAdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setDrawAdVideoListener(SADrawAdVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void render() {
        // Draw ads ask for height 0 and feed ads for 300 dp, both with width 0.
        int height = data.adType == AdType.DRAW.getCode() ? 0 : 300;
        // No parent is passed. On failure renderInPlace has already called onRenderFail, so this
        // just returns.
        frame = renderInPlace(activity, null, 0, height);
        if (frame == null) return;
        // -1, -2 means match the parent's width and wrap the content's height once the app
        // attaches the frame.
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Both listeners may be set, and each one that is set gets the same frame.
        if (feedListener != null) feedListener.onRenderSuccess(frame);
        if (drawListener != null) drawListener.onRenderSuccess(frame);
    }

    @Override
    void onRenderFailure(int code, String msg) {
        if (feedListener != null) feedListener.onRenderFail(code, msg);
        if (drawListener != null) drawListener.onRenderFail(code, msg);
    }

    @Override
    void onShow() {
        if (feedListener != null) feedListener.onAdShow();
        if (drawListener != null) drawListener.onAdShow();
    }

    @Override
    void onClick() {
        if (feedListener != null) feedListener.onAdClick();
        if (drawListener != null) drawListener.onAdClick();
    }

    @Override
    void detach() {
        // Removes the frame only if the app attached it to a ViewGroup.
        if (frame != null && frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
    }

    @Override
    void onClosed() {
        if (feedListener != null) feedListener.onAdClose();
        if (drawListener != null) drawListener.onAdClose();
    }

    @Override
    void onVideoStatus(int status, Bundle args) {
        if (videoListener == null) return;
        switch (status) {
            case 1: videoListener.onVideoLoad(); break;
            case 2: videoListener.onVideoStartPlay(); break;
            case 3: videoListener.onVideoPause(); break;
            case 4: videoListener.onVideoComplete(); break;
            // The status value 5 doubles as the error code, with a fixed message.
            case 5: videoListener.onVideoError(status, "video error"); break;
            default: break;
        }
    }

    @Override
    void onVideoTime(int ms) {
        // Needs a video view: the position is the play time in ms from the holder event, and the
        // duration comes from the view's controller.
        if (videoListener != null && adViewHolder.getVideoView() != null) {
            videoListener.onVideoProgressChange(ms, adViewHolder.getVideoView().getVideoController().getDuration());
        }
    }
}
