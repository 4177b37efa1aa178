/*
 * Every playback event has an empty default, so a subclass overrides only the events it needs and
 * the others are ignored.
 */
package video;

/**
 * Events of a playing ad video; override the ones wanted.
 */
public abstract class VideoPlaybackCallback {
    public void onVideoStart() {
    }

    public void onVideoPause() {
    }

    public void onVideoComplete() {
    }

    public void onFirstQuartile() {
    }

    public void onMidPoint() {
    }

    public void onThirdQuartile() {
    }

    /**
     * Receives the current position and the total duration as longs, in whatever unit the caller
     * uses.
     */
    public void onVideoProgressUpdate(long position, long duration) {
    }
}
