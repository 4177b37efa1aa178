/*
 * Wraps an Android MediaPlayer so that its events reach optional one-shot Runnable callbacks, each
 * cleared after it runs and each skipped once released is set. initPlayer creates the player,
 * applies a reflective SubtitleController setup below API 28, and registers one PlayerListener for
 * eight event types. The listener reaches this wrapper through a weak reference and catches
 * exceptions from callbacks, logging them instead of letting them propagate out of the event. When
 * the player is prepared and no prepared callback is set, the listener starts playback itself.
 */
package com.welbetia.sdk.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.welbetia.sdk.log.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * MediaPlayer的安全封装
 */
public final class SafeMediaPlayer {
    public MediaPlayer player;
    public PlayerListener listener;


    /**
     * Checked by setSurface and by every listener event that runs a callback; once true they
     * return without touching the player or callbacks.
     */
    public volatile boolean released = false;
    /**
     * Each callback is read once into a local, run, and set to null in a finally block, so it
     * fires at most once per assignment even if it throws; volatile makes an assignment from
     * another thread visible to the listener.
     */
    public volatile Runnable preparedCallback;
    public volatile Runnable renderStartCallback;
    public volatile Runnable completionCallback;
    public volatile Runnable errorCallback;
    public volatile Runnable videoSizeCallback;


    public SafeMediaPlayer(final Context ctx) {
        initPlayer(ctx);
    }


    /**
     * Must run before any other method, since player is null until here; the constructor does
     * this.
     */
    public void initPlayer(final Context ctx) {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);


        // Fix SubtitleController issue in MediaPlayer
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the player gets a SubtitleController built through hidden constructors
            // with a null time provider and listener, its handler bound to the main looper, and
            // attached with setSubtitleAnchor; any reflective failure is only logged and the
            // player is used as is.
            try {
                Object subtitleController;

                Class<?> AnchorListenerClass;
                Class<?> SubtitleControllerClass;

                AnchorListenerClass
                        = Class.forName("android.media.SubtitleController$Listener");
                SubtitleControllerClass
                        = Class.forName("android.media.SubtitleController");

                subtitleController = SubtitleControllerClass.getConstructor(Context.class,
                        Class.forName("android.media.MediaTimeProvider"),
                        AnchorListenerClass)
                        .newInstance(ctx, null, null);

                // mHandler = new Handler(Looper.getMainLooper())
                {
                    // Replaces the controller's handler with one on the main looper, so its
                    // messages run on the main thread regardless of which thread created the
                    // player.
                    Field f = SubtitleControllerClass.getDeclaredField("mHandler");
                    f.setAccessible(true);

                    Looper looper = Looper.getMainLooper();
                    if (looper != null) {
                        f.set(subtitleController, new Handler(looper));
                    }
                    // Restores the field's accessibility flag after the write.
                    f.setAccessible(false);
                }

                // MediaPlayer.setSubtitleAnchor(subtitleController, null)
                {
                    Class<?> AnchorClass
                            = Class.forName("android.media.SubtitleController$Anchor");

                    player.getClass().getMethod("setSubtitleAnchor",
                            SubtitleControllerClass, AnchorClass)
                            .invoke(player, subtitleController, null);
                }

            } catch (Exception e) {
                Logger.exception("SMediaPlayer: Failed to fix subtitle issue", e.getMessage(), e);
            }
        }

        // The listener is created after the player exists, since bindListener registers it on
        // player.
        listener = new PlayerListener(this);
        bindListener(listener);
    }


    /**
     * One listener object receives all eight event types; registering again replaces the previous
     * listener for each type.
     */
    public void bindListener(PlayerListener listener) {
        player.setOnPreparedListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
        player.setOnTimedTextListener(listener);
    }


    public void setSurface(final Surface surface) {
        if (released) {
            Logger.warn("SMediaPlayer: setSurface called after release");
            return;
        }

        player.setSurface(surface);
    }


    public static final class PlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnTimedTextListener,
            MediaPlayer.OnVideoSizeChangedListener {

        /**
         * Weak, so the MediaPlayer's references to this listener do not keep the wrapper
         * reachable; each event returns early once it has been collected.
         */
        public final WeakReference<SafeMediaPlayer> owner;


        public PlayerListener(SafeMediaPlayer outer) {
            owner = new WeakReference<>(outer);
        }


        /**
         * Buffering, seek-complete and timed-text events are only logged or ignored and trigger no
         * callback.
         */
        @Override
        public final void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        }


        @Override
        public final void onCompletion(final MediaPlayer mp) {
            Logger.debug("SMediaPlayer.onCompletion");

            final SafeMediaPlayer player = owner.get();

            if (player == null || player.released) {
                return;
            }

            // Reading the volatile field once keeps the callback stable if another thread changes
            // it mid-event.
            final Runnable callback = player.completionCallback;
            if (callback != null) {
                try {
                    callback.run();
                } catch (Exception e) {
                    Logger.exception("SMediaPlayer: Error in onComplete callback",
                            e.getMessage(), e);
                } finally {
                    player.completionCallback = null;
                }
            }
        }


        @Override
        public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
            Logger.error("SMediaPlayer.onError" + " what=" + what + ", extra=" + extra);

            final SafeMediaPlayer player = owner.get();

            if (player == null || player.released) {
                return false;
            }

            final Runnable callback = player.errorCallback;
            if (callback != null) {
                try {
                    callback.run();
                } catch (Exception e) {
                    Logger.exception("SMediaPlayer: Error in onError callback",
                            e.getMessage(), e);
                } finally {
                    player.errorCallback = null;
                }
            }

            // Returning false tells MediaPlayer the error was not handled, which under the Android
            // MediaPlayer contract leads it to call onCompletion next, so completionCallback can
            // also run after errorCallback.
            return false;
        }


        @Override
        public final boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
            Logger.debug("SMediaPlayer.onInfo: " + what + "," + extra);

            final SafeMediaPlayer player = owner.get();

            if (player == null || player.released) {
                return false;
            }


            // Only MEDIA_INFO_VIDEO_RENDERING_START runs a callback and returns true as handled;
            // every other info code is logged and returns false.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                final Runnable callback = player.renderStartCallback;
                if (callback != null) {
                    try {
                        callback.run();
                    } catch (Exception e) {
                        Logger.exception("SMediaPlayer: Error in onRenderStart callback",
                                e.getMessage(), e);
                    } finally {
                        player.renderStartCallback = null;
                    }
                }

                return true;
            }

            return false;
        }


        @Override
        public final void onPrepared(final MediaPlayer mp) {
            Logger.debug("SMediaPlayer.onPrepared");

            final SafeMediaPlayer player = owner.get();

            if (player == null || player.released) {
                return;
            }

            // A set prepared callback replaces automatic playback: the callback decides whether to
            // start, and only when none is set does the listener call start itself.
            final Runnable callback = player.preparedCallback;
            if (callback != null) {
                try {
                    callback.run();
                } catch (Exception e) {
                    Logger.exception("SMediaPlayer: Error in onPrepared callback",
                            e.getMessage(), e);
                } finally {
                    player.preparedCallback = null;
                }
            } else {
                if (!player.released) {
                    try {
                        if (player.released) {
                            Logger.warn("SMediaPlayer: start called after release");
                            return;
                        }

                        player.player.start();
                    } catch (IllegalStateException e) {
                        Logger.exception("SMediaPlayer: Invalid state in start", e.getMessage(), e);
                    }
                }
            }
        }

        @Override
        public final void onSeekComplete(final MediaPlayer mp) {
            Logger.debug("SMediaPlayer.onSeekComplete");
        }


        @Override
        public final void onTimedText(final MediaPlayer mp, final TimedText text) {
            Logger.debug("SMediaPlayer.onTimedText");
        }


        @Override
        public final void onVideoSizeChanged(final MediaPlayer mp, final int width,
                                             final int height) {
            Logger.debug("SMediaPlayer.onVideoSizeChanged..."
                    + width + " x " + height);

            final SafeMediaPlayer player = owner.get();

            if (player == null || player.released) {
                return;
            }

            // Cleared after its first run, so later size changes only log until a new callback is
            // assigned.
            final Runnable callback = player.videoSizeCallback;
            if (callback != null) {
                try {
                    callback.run();
                } catch (Exception e) {
                    Logger.exception("SMediaPlayer: Error in onVideoSizeChanged callback",
                            e.getMessage(), e);
                } finally {
                    player.videoSizeCallback = null;
                }
            }
        }
    }
}
