/*
 * VideoAdPlayer calls onVideoComplete when playback ends and onVideoError on any failure.
 */
package com.bririvan.sdk.callback;

/**
 * Playback events of a video in the SDK's own ads.
 */
public interface VideoEventListener {
    void onVideoShow();

    void onVideoComplete();

    void onVideoError(String msg);
}
