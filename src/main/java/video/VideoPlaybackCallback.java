package video;

/** Playback events of a StarsVideoView; override the ones wanted. */
public abstract class VideoPlaybackCallback {
    public void onVideoStart() {
    }

    /** Paused by the app or the user. */
    public void onVideoPause() {
    }

    /** Paused because the view lost focus or left the window. */
    public void onVideoPaused() {
    }

    public void onVideoComplete() {
    }

    public void onFirstQuartile() {
    }

    public void onMidPoint() {
    }

    public void onThirdQuartile() {
    }

    public void onVideoProgressUpdate(long current, long duration) {
    }
}
