/*
 * Drives a MediaPlayer onto the TextureView's surface. prepareAndPlay releases any old player,
 * shows the loading image and prepares asynchronously. Once prepared, playback starts and the
 * loading image and cover are hidden; at completion the cover is shown again. Every failure goes
 * through playError2, which shows the cover, frees the player and tells the listener. A subclass
 * must bind the three view fields before prepareAndPlay, and playState becomes 11, 12 or 13 as
 * these events happen.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;

import com.bririvan.sdk.callback.VideoEventListener;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

import java.io.File;

/**
 * Plays the video of one of the SDK's own ads into a TextureView: the cached file when there is
 * one, else the source the ad names. Subclasses bind the views of their layout.
 */
public abstract class VideoAdPlayer {
    public static final int STATE_PLAYING = 11;
    public static final int STATE_COMPLETE = 12;
    public static final int STATE_FAILED = 13;

    public final Context context;
    public final DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad;
    public final File videoFile;
    /**
     * Where to play from without a cached file, and the cover the ad names.
     */
    public final String videoSource;
    public final String coverSource;
    public final boolean muted;
    public String logPrefix;
    public VideoEventListener listener;
    public ImageView videoCoverImg;
    public ImageView videoLoadingImg;
    public TextureView videoTextureView;
    /**
     * Not reset by prepareAndPlay, so it keeps the last outcome until the next callback; it is 0
     * before any.
     */
    public int playState;
    public MediaPlayer mediaPlayer;

    public VideoAdPlayer(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, File videoFile, String videoSource,
                         String coverSource, boolean muted, String logPrefix, VideoEventListener listener) {
        this.context = context;
        this.ad = ad;
        this.videoFile = videoFile;
        this.videoSource = videoSource;
        this.coverSource = coverSource;
        this.muted = muted;
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    public void prepareAndPlay() {
        try {
            // Any earlier player is released first, so this instance never drives two players at
            // once.
            release();
            SurfaceTexture texture = videoTextureView.getSurfaceTexture();
            // The texture is null until the TextureView's surface is available, so calling this
            // too early fails here.
            if (texture == null) {
                playError2("Surface不可用");
                return;
            }
            CommonUtils.show2(videoLoadingImg);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(new Surface(texture));
            // A cached file wins when it exists; otherwise the ad's source string is given to the
            // player as a path or URI.
            mediaPlayer.setDataSource(videoFile != null && videoFile.exists() ? videoFile.getAbsolutePath() : videoSource);
            if (muted) {
                mediaPlayer.setVolume(0f, 0f);
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                playState = STATE_PLAYING;
                CommonUtils.hide(videoLoadingImg);
                CommonUtils.hide(videoCoverImg);
                // The cover and loading images are hidden before start, so the first frames are
                // visible.
                mp.start();
                showVideo();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                playState = STATE_COMPLETE;
                CommonUtils.show2(videoCoverImg);
                if (listener != null) {
                    listener.onVideoComplete();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                playError2("播放出错: " + what + "/" + extra);
                // Returning true marks the error handled, so the player does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            // setDataSource and the other setup calls can throw; any such throw is reported the
            // same way as a playback error.
            playError2("播放异常: " + e);
        }
    }

    public void playError2(String msg) {
        playState = STATE_FAILED;
        LogUtils2.error(logPrefix + msg);
        CommonUtils.hide(videoLoadingImg);
        CommonUtils.show2(videoCoverImg);
        // Releasing here means a later prepareAndPlay starts from a fresh player.
        release();
        if (listener != null) {
            listener.onVideoError(msg);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable ignored) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * Called right after start, once the overlays are hidden; each subclass decides how the video
     * is revealed.
     */
    public abstract void showVideo();
}
