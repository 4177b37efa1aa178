/*
 * Receives playback events of a self-render video: start, error, pause, resume, completion and
 * progress.
 */
package com.selvavio.adsdk.lib.interf;

public interface PtgVideoAdListener {
    void onVideoStart();

    void onVideoError(int what, String extra);

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoProgressUpdate(long position, long duration);
}
