/*
 * Events of draw ads: the load outcome with the rendered views, then show, click, each video
 * playback stage and show failure.
 */
package com.tosin.sdk.loadAd.feedAd;

import com.tosin.sdk.loadAd.model.AdError;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.List;

/** The app's listener of draw (full-screen vertical video) ads. */
public interface AdDrawListener {
    /** The winning network's rendered draw ads, each with its price. */
    void onLoadSuccess(List<NativeAdView> ads);

    void onLoadFail(AdError error);

    void onShow();

    void onClick();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onShowFail(String msg);
}
