/*
 * On success the ad comes back with the ChannelAdTracker holding its channel position and prices;
 * on failure only a message comes back.
 */
package com.bririvan.sdk.adloader;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.template.TemplateAdImpl;

/**
 * A channel's answer to a banner, feed or interstitial request.
 */
public interface AdCallback {
    void onAdLoaded(TemplateAdImpl ad, ChannelAdTracker tracker);

    /**
     * The load failed.
     */
    void onLoadFail(String error);
}
