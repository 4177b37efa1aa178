/*
 * Drives one platform VideoView and fans out its events to receivers. The prepared callback
 * captures the MediaPlayer and reapplies the stored mute, so a setMuted made before preparation
 * takes effect. start posts a tick every 250 ms on the main looper; each tick reports the position
 * and fires P25 to P75 once each as the position crosses each quarter. Completion flushes any
 * unreported quartiles through P100, then reports Finish. pause, stop, error and release each
 * cancel the tick.
 */
package com.raldador.templatesdk.re.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Plays one video in a platform VideoView and tells its receivers status, time and quartiles. */
public class TVideoController {
    public enum Status { Ready, Playing, Pause, Finish, Error, Stopped }

    public enum Progress { P25, P50, P75, P100 }

    private static final int TICK_MS = 250;
    private final android.widget.VideoView player;
    private final List<TInteractionListener> receivers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private MediaPlayer mediaPlayer;
    private boolean muted;
    /**
     * The number of Progress values already reported, from 0 to 4; setSource resets it.
     */
    private int quartile;

    public TVideoController(android.widget.VideoView player) {
        this.player = player;
        player.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            // The mute state stored before preparation is applied now that a MediaPlayer exists.
            setMuted(muted);
            notifyStatus(Status.Ready);
        });
        player.setOnCompletionListener(mp -> {
            // Completion sends every quartile not yet reported, in order, so P100 always comes
            // from here; a video ending after P50 sends P75 and then P100 before Finish.
            handler.removeCallbacks(tick);
            while (quartile < 4) notifyProgress(Progress.values()[quartile++]);
            notifyStatus(Status.Finish);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(tick);
            notifyStatus(Status.Error);
            // Returning true marks the error handled, so VideoView does not also call the
            // completion listener.
            return true;
        });
    }

    public void setSource(String path) {
        quartile = 0;
        // Reset before the new path so quartiles fire again for the new source.
        player.setVideoPath(path);
    }

    public void addReceiver(TInteractionListener receiver) {
        receivers.add(receiver);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public void start() {
        player.start();
        // Playing is reported right after start, without waiting for playback to begin.
        notifyStatus(Status.Playing);
        // Removing first keeps a single tick chain when start is called repeatedly.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        player.pause();
        handler.removeCallbacks(tick);
        notifyStatus(Status.Pause);
    }

    /** Stops playing and keeps the current frame. */
    public void stop() {
        player.pause();
        handler.removeCallbacks(tick);
        notifyStatus(Status.Stopped);
    }

    public void release() {
        handler.removeCallbacks(tick);
        receivers.clear();
        // Receivers are cleared first, so nothing is reported after release.
        player.stopPlayback();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            // The same volume goes to both channels.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    private void tick() {
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Receivers are iterated over a copy, so one added during a callback is told only from the
        // next event.
        for (TInteractionListener r : new ArrayList<>(receivers)) r.onPlayTimeDidChange(position);
        // Computed in long to avoid overflow. With duration 20000 and position 10000: 40000 ≥
        // 20000 fires P25 and 40000 ≥ 40000 fires P50, but 40000 < 60000 stops there. The loop
        // caps at 3, and an unknown duration of 0 or less skips it.
        while (duration > 0 && quartile < 3 && position * 4L >= (long) duration * (quartile + 1)) {
            notifyProgress(Progress.values()[quartile++]);
        }
        // Reschedules itself until a removeCallbacks cancels it.
        handler.postDelayed(tick, TICK_MS);
    }

    private void notifyStatus(Status status) {
        for (TInteractionListener r : new ArrayList<>(receivers)) r.onStatusDidChange(status);
    }

    private void notifyProgress(Progress progress) {
        for (TInteractionListener r : new ArrayList<>(receivers)) r.onProgressDidChange(progress);
    }

    public interface TInteractionListener {
        void onStatusDidChange(Status status);

        void onPlayTimeDidChange(int playTime);

        void onProgressDidChange(Progress progress);
    }
}
