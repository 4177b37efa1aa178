/*
 * Holds one listener slot that the ad's owner sets. The listener interface declares no methods.
 */
package com.tapsdk.tapad;

/** The state of an ad's media; its listener hears how the media load went. */
public final class AdPlaybackState {
    public interface PlaybackListener {
    }

    public PlaybackListener listener;
}
