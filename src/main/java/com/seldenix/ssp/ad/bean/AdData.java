/*
 * Plain record filled from the server answer. It also serves as the template renderer's
 * NativeAdData, so the views bind straight to its fields.
 */
package com.seldenix.ssp.ad.bean;

import com.raldador.templatesdk.ad.api.NativeAdData;

/** One ad as the ad server answers it: its creative and what drives its views. */
public class AdData implements NativeAdData {
    public String posId;
    /** An {@code AdType} code. */
    public int adType;
    public String title;
    public String desc;
    public String imageUrl;
    public String videoUrl;
    public String iconUrl;
    public String buttonText;
    public String landingUrl;
    /** An {@code AdInteractionType} code. */
    public int interactionType;
    /**
     * Returned by every ad handle's getEcpm().
     */
    public double ecpm;
    public Shake shake;
    public Monitor monitor;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean isVideoAd() {
        // Any non-empty videoUrl makes this a video ad; a null or empty one means image only,
        // which RewardAd and the skip tracking branch on.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getCallToActionText() {
        return buttonText;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }
}
