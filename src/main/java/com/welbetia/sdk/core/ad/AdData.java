/*
 * Immutable value holding one ad's slot, price and video.
 */
package com.welbetia.sdk.core.ad;

import com.welbetia.sdk.player.VideoInfo;

/**
 * One ad as the HX ad server answers it: its slot, its price and, for video ads, the video.
 */
public final class AdData {
    private final String slotId;
    /**
     * The price HXBaseAd.getECPM reports while the ad stays loaded.
     */
    private final double ecpm;
    /**
     * Read by HXRewardVideoAd.showAd, which dereferences it without a null check.
     */
    private final VideoInfo video;

    public AdData(String slotId, double ecpm, VideoInfo video) {
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.video = video;
    }

    public String getSlotId() {
        return slotId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public VideoInfo getVideo() {
        return video;
    }
}
