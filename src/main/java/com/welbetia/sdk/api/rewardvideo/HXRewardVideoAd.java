/*
 * Shows a loaded HX reward video over an activity. showAd builds an HXAdView with a pooled cover
 * image at child index 0 and a TextureView at index 1, then hands the view to the activity. The
 * player is a RecyclerAdPresenter proxy around AdMediaPlayer. The player calls begin only in the
 * view's onShow, which sets the callbacks and the data source and calls prepareAsync; the prepared
 * callback then starts playback. Separately, the TextureView listener gives the player a Surface
 * whenever one exists. onClose releases the player and recycles the cover, so both live as long as
 * the shown view.
 */
package com.welbetia.sdk.api.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.core.ad.AdErrorInfo;
import com.welbetia.sdk.core.ad.HXAdView;
import com.welbetia.sdk.core.ad.HXBaseAd;
import com.welbetia.sdk.image.RecyclableBitmap;
import com.welbetia.sdk.player.AdMediaPlayer;
import com.welbetia.sdk.player.RecyclerAdPresenter;
import com.welbetia.sdk.player.VideoInfo;
import com.welbetia.sdk.pool.BitmapPoolProvider;
import com.welbetia.sdk.video.VideoPlayer;

/**
 * HX reward video: loads from the HX ad server, then shows over the activity and plays the ad's
 * video through the state-gated player; playing it to the end earns the reward. A cover bitmap
 * from the pool stands behind the video until it is closed.
 */
public class HXRewardVideoAd extends HXBaseAd {
    /**
     * Shared by every reward video; it keeps at most two returned cover bitmaps for reuse.
     */
    private static final BitmapPoolProvider COVERS = new BitmapPoolProvider(2);
    /**
     * Code passed to onVideoAdPlayError when the player reports a failure.
     */
    private static final int PLAY_ERROR = 4001;

    private final HXRewardVideoAdListener listener;
    private HXRewardVideoAdInteractionListener interactionListener;

    public HXRewardVideoAd(Context context, HXRewardVideoAdRequest request, HXRewardVideoAdListener listener) {
        super(context, request.getSlotId());
        this.listener = listener;
    }

    public void setInteractionListener(HXRewardVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoadSuccess(this);
        }
    }

    @Override
    protected void onLoadError(AdError error) {
        if (listener != null) {
            listener.onAdLoadError(error);
        }
    }

    public void showAd(Activity activity) {
        // The interaction listener is read once here, so a listener set after showAd gets none of
        // this showing's events.
        final HXRewardVideoAdInteractionListener il = interactionListener;
        // A second showAd call fails here, because shown is set below and isReady then answers
        // false.
        if (!isReady() || activity == null) {
            if (il != null) {
                il.onAdShowError(AdErrorInfo.ERROR_SHOW_AD_IS_NULL.toError());
            }
            return;
        }
        shown = true;
        final VideoInfo video = data.getVideo();
        final VideoPlayer player = (VideoPlayer) new RecyclerAdPresenter().createProxy(new AdMediaPlayer(activity));
        // The cover is a tenth of the video's size and at least 1×1: a 1280×720 video gives
        // 128×72, which CENTER_CROP scales up. A reused pooled bitmap may still hold old pixels,
        // so the next line paints over it.
        final RecyclableBitmap cover = new RecyclableBitmap(COVERS.get(Math.max(1, video.getWidth() / 10),
                Math.max(1, video.getHeight() / 10), Bitmap.Config.ARGB_8888), COVERS);
        cover.get().eraseColor(Color.rgb(0xC8, 0xD6, 0xE5));
        HXAdView view = new HXAdView(activity, "HX " + slotId, "Close", new HXAdView.Events() {
            @Override
            public void onShow() {
                if (il == null) {
                    return;
                }
                il.onAdShow();
                // Playback is set up only when an interaction listener exists. The prepared
                // callback calls start, which the proxy allows from "preparing".
                player.setCallbacks(() -> {
                    player.start();
                    il.onVideoAdPlayStart();
                }, () -> {
                    // Playing to the end reports play end and then the reward. AdMediaPlayer
                    // clears this callback once an error fires, so a failed play never rewards.
                    il.onVideoAdPlayEnd();
                    il.onUserRewarded();
                }, () -> il.onVideoAdPlayError(new AdError(PLAY_ERROR, "video play error")));
                player.setDataSource(video.getVideoUrl());
                player.prepareAsync();
            }

            @Override
            public void onClick() {
                if (il != null) {
                    il.onAdClick();
                }
            }

            @Override
            public void onClose() {
                // The player and the cover are freed whether or not a listener was set.
                player.release();
                cover.recycle();
                if (il != null) {
                    il.onAdClose();
                }
            }
        });
        ImageView coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setImageBitmap(cover.get());
        // Index 0 places the cover first in child order, so it is drawn beneath the title and the
        // label that HXAdView added.
        view.addView(coverView, 0, new ViewGroup.LayoutParams(-1, -1));
        TextureView videoView = new TextureView(activity);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // Each texture the view makes available is wrapped in a new Surface.
                player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player drops the surface before this returns true, which lets the
                // TextureView release its SurfaceTexture.
                player.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Index 1 puts the video above the cover but still beneath the title and the close label.
        view.addView(videoView, 1, new ViewGroup.LayoutParams(-1, -1));
        view.showOver(activity);
    }
}
