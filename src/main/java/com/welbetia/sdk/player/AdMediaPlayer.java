/*
 * Adapts the SafeMediaPlayer wrapper to VideoPlayer. The StateTransition annotations are the state
 * machine that the RecyclerAdPresenter proxy enforces, and each method just calls through. For a
 * reward video the path runs from idle, through setDataSource to initialized and prepareAsync to
 * preparing, and ends when the prepared callback's start reaches started. setCallbacks and
 * setSurface may come in any state before release. A failed setDataSource still moves the state to
 * initialized, so noSource keeps prepareAsync from touching the idle MediaPlayer while the error
 * is reported.
 */
package com.welbetia.sdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.welbetia.sdk.log.Logger;
import com.welbetia.sdk.video.VideoPlayer;

/**
 * The HX video player on SafeMediaPlayer. Each method names the state it moves to and the states
 * it runs in, for RecyclerAdPresenter's proxy; after release every call is denied.
 */
public class AdMediaPlayer implements VideoPlayer {
    private final SafeMediaPlayer safe;
    /** Set when setDataSource failed: the player is still idle and has nothing to prepare. */
    private boolean noSource;

    public AdMediaPlayer(Context context) {
        safe = new SafeMediaPlayer(context);
    }

    @Override
    @RecyclerAdPresenter.StateTransition(denyOn = "released")
    public void setCallbacks(Runnable onPrepared, Runnable onCompletion, Runnable onError) {
        // Assigns SafeMediaPlayer's fields directly, so calling setCallbacks again replaces the
        // earlier callbacks.
        safe.preparedCallback = onPrepared;
        safe.completionCallback = onCompletion;
        // MediaPlayer goes on to onCompletion after an unhandled error: that is no completion.
        safe.errorCallback = () -> {
            safe.completionCallback = null;
            onError.run();
        };
    }

    @Override
    @RecyclerAdPresenter.StateTransition(to = "initialized", allowOn = "idle")
    public void setDataSource(String url) {
        try {
            safe.player.setDataSource(url);
        } catch (Exception e) {
            Logger.exception("AdMediaPlayer: setDataSource failed", e.getMessage(), e);
            noSource = true;
            // Routes the failure through the same listener as a player error, with
            // MEDIA_ERROR_UNKNOWN and an extra value of 0.
            safe.listener.onError(safe.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    @RecyclerAdPresenter.StateTransition(to = "preparing", allowOn = "initialized")
    public void prepareAsync() {
        if (!noSource) safe.player.prepareAsync();
    }

    @Override
    @RecyclerAdPresenter.StateTransition(to = "started", allowOn = {"preparing", "paused"})
    public void start() {
        // Allowed from preparing because no transition marks a prepared state; the onPrepared
        // callback is what calls this.
        safe.player.start();
    }

    @Override
    @RecyclerAdPresenter.StateTransition(to = "paused", allowOn = "started")
    public void pause() {
        safe.player.pause();
    }

    @Override
    @RecyclerAdPresenter.StateTransition(denyOn = "released")
    public void setSurface(Surface surface) {
        safe.setSurface(surface);
    }

    @Override
    @RecyclerAdPresenter.StateTransition(to = "released", denyOn = "released")
    public void release() {
        safe.released = true;
        safe.player.release();
    }
}
