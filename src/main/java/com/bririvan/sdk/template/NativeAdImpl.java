/*
 * Wraps one ad from the server response and serves it as both the native ad and its material.
 * registerNativeAdInteraction wires the media's clickable views and a shake detector to click(),
 * and it arranges for show() to fire once the view is attached to a window. getVideoView creates
 * the player on demand. Every show, click, bid and video event becomes one log line through
 * report. destroy drops the listener, the pending attach hook, the detector and the player.
 */
package com.bririvan.sdk.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bririvan.sdk.adconfig.ShakeDetector;
import com.bririvan.sdk.adconfig.VideoPlayer;
import com.bririvan.sdk.ads.R;
import com.bririvan.sdk.callback.VideoEventListener;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.log.LogManager;
import com.bririvan.sdk.platform.bean.DMAdInfo;
import com.bririvan.sdk.platform.bean.ShakeInfo;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A self-render native ad from the DM server: its material, the media's own views bound for
 * show and click (a tap or a shake), and its video in the SDK's player.
 */
public class NativeAdImpl implements DMNativeAd, DMFeedMaterial {
    public static final String LOG_PREFIX = "自渲染信息流->";
    /**
     * Passed to every ShakeDetector this class creates.
     */
    public static final int SHAKE_SENSITIVITY = 50;
    public static final int MATERIAL_IMAGE = 1;
    public static final int MATERIAL_VIDEO = 2;

    public final Context context;
    public final DMAdConfig config;
    public final DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad;
    public NativeAdListener listener;
    public ShakeDetector shakeDetector;
    public VideoPlayer videoPlayer;
    public View videoView;
    /**
     * Set by the first show() and never reset, so an ad reports its show once.
     */
    public boolean shown;
    /**
     * The view that still waits to be attached, with the listener added to it; both are null when
     * nothing is pending.
     */
    private View attachView;
    private View.OnAttachStateChangeListener attachListener;

    public NativeAdImpl(Context context, DMAdConfig config, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad) {
        this.context = context;
        this.config = config;
        this.ad = ad;
    }

    /**
     * The line carries the media code id, the ad id and the bid price, e.g. "event=click
     * type=native code=c1 ad=a9 price=120".
     */
    public void report(String event) {
        LogManager.getInstance().postLog("event=" + event + " type=native code=" + config.getCodeId() + " ad=" + ad.getAdId() + " price=" + ad.getPrice());
    }

    @Override
    public DMFeedMaterial getNativeResponse() {
        // This class also implements the material interface, so the ad is its own material.
        return this;
    }

    @Override
    public DMAdInfo getDMAdInfo() {
        // Built fresh on every call from the ad's title, description and image list.
        DMAdInfo info = new DMAdInfo();
        info.setId(ad.getAdId());
        info.setAdTitle(ad.getTitle());
        info.setAdDesc(ad.getDesc());
        info.setImgList(getImgUrlList());
        return info;
    }

    @Override
    public long getBidPrice() {
        return ad.getPrice();
    }

    @Override
    public void biddingSuccess(long bidPrice) {
        // The price argument is ignored; only the event is logged.
        report("bidWin");
    }

    @Override
    public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
        report("bidLoss");
    }

    @Override
    public void destroy() {
        // The listener is cleared first so no callback reaches the media after destroy; videoView
        // itself is kept.
        listener = null;
        unbindAttach();
        if (shakeDetector != null) {
            shakeDetector.release();
            shakeDetector = null;
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public ShakeInfo getShakeInfo() {
        // Null until registerNativeAdInteraction has made a detector; the second value is always
        // 0.
        return shakeDetector == null ? null : new ShakeInfo(shakeDetector.upperThreshold, 0);
    }

    @Override
    public void registerNativeAdInteraction(Context context, View view, List<View> clickableViews, NativeAdListener adEventListener) {
        this.listener = adEventListener;
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                // Replaces any click listener those views already had; every tap goes to click().
                clickable.setOnClickListener(v -> click());
            }
        }
        // The detector is made once per ad, on the first view registered; later calls keep it.
        if (shakeDetector == null) {
            shakeDetector = new ShakeDetector(context, view, SHAKE_SENSITIVITY, LOG_PREFIX, (x, y, z) -> click());
        }
        // Drops this ad's own pending wait from an earlier registration before setting up a new
        // one.
        unbindAttach();
        // The tag keyed by this layout id holds a pending attach listener left on the view,
        // possibly by another ad that used the same view before; removing it stops that ad from
        // reporting a show when the view attaches.
        Object pending = view.getTag(R.layout.dm_ads_feed_native_video);
        if (pending instanceof View.OnAttachStateChangeListener) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) pending);
            view.setTag(R.layout.dm_ads_feed_native_video, null);
        }
        // If the view is already on screen the show is immediate; otherwise the show waits for the
        // first attach.
        if (view.isAttachedToWindow()) {
            show();
        } else {
            attachView = view;
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Unbinding first makes this fire only once, even if the view is attached
                    // again later.
                    unbindAttach();
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            // Tagging the view lets a later registration on the same view find and remove this
            // listener.
            view.setTag(R.layout.dm_ads_feed_native_video, attachListener);
            view.addOnAttachStateChangeListener(attachListener);
        }
    }

    private void unbindAttach() {
        if (attachView != null) {
            attachView.removeOnAttachStateChangeListener(attachListener);
            // The tag is cleared only while it still holds this ad's listener, so a listener set
            // by a newer registration stays.
            if (attachView.getTag(R.layout.dm_ads_feed_native_video) == attachListener) {
                attachView.setTag(R.layout.dm_ads_feed_native_video, null);
            }
            attachView = null;
            attachListener = null;
        }
    }

    public void show() {
        if (shown) {
            return;
        }
        // The flag is set before the callback, so a show() reached again from inside onAdShow
        // returns at once.
        shown = true;
        report("show");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void click() {
        // Unlike show, click has no guard: each tap or shake reports and calls back again.
        report("click");
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDesc() {
        return ad.getDesc();
    }

    @Override
    public String getAdSource() {
        return "DM";
    }

    @Override
    public String getAdWords() {
        return ad.getDesc();
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return ad.getVideoUrl();
    }

    @Override
    public String getMaterialId() {
        return ad.getAdId();
    }

    @Override
    public String getVideoCover() {
        return ad.getImageUrl();
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        // An empty or absent video URL makes the ad an image ad; any URL makes it video.
        return TextUtils.isEmpty(ad.getVideoUrl()) ? MATERIAL_IMAGE : MATERIAL_VIDEO;
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    @Override
    public List<String> getImgUrlList() {
        // Gives zero or one URL: a new mutable list when there is no image, a single-item list
        // otherwise.
        return TextUtils.isEmpty(ad.getImageUrl()) ? new ArrayList<>() : Collections.singletonList(ad.getImageUrl());
    }

    /**
     * The video in the SDK's player (it starts when its view gets a surface); null for an image ad.
     */
    @Override
    public View getVideoView() {
        // The view and player are made once and reused; for image material nothing is made and the
        // result stays null.
        if (videoView == null && getMaterialType() == MATERIAL_VIDEO) {
            // Inflated without a parent, so the caller supplies the layout params when adding it.
            videoView = LayoutInflater.from(context).inflate(R.layout.dm_ads_feed_native_video, null);
            // The image URL doubles as the cover, and the sound setting comes from the ad config;
            // the player's events are turned into report lines.
            videoPlayer = new VideoPlayer(context, ad, videoView, null, ad.getVideoUrl(), ad.getImageUrl(),
                    config.isCloseVideoSound(), new VideoEventListener() {
                        @Override
                        public void onVideoShow() {
                            report("videoStart");
                        }

                        @Override
                        public void onVideoComplete() {
                            report("videoComplete");
                        }

                        @Override
                        public void onVideoError(String msg) {
                            report("videoError");
                        }
                    });
        }
        return videoView;
    }

    @Override
    public String getAppDeveloper() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppPermissionUrl() {
        return "";
    }

    @Override
    public String getAppIntroductionUrl() {
        return "";
    }
}
