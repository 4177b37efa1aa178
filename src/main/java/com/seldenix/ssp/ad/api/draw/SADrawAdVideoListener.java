/*
 * Playback events of a draw ad's video; ExpressAd maps the template's video statuses 1 to 5 onto
 * them.
 */
package com.seldenix.ssp.ad.api.draw;

public interface SADrawAdVideoListener {
    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String message);

    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoProgressChange(long position, long duration);
}
