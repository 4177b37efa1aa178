package com.tosin.sdk.loadAd.feedAd;

/** The app's listener of draw (full-screen vertical video) ads. */
public interface AdDrawListener {
    void onShow();

    void onClick();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onShowFail(String msg);
}
