/*
 * Callbacks a host receives as a native ad's video starts, pauses, completes and advances.
 */
package com.selvavio.open.api;

/** The video of a native ad: its playback events. */
public interface StartsVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoProgressUpdate(long current, long duration);
}
