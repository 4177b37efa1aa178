/*
 * Adds render results to load results: onAdRendered names the channel, and onRenderFail carries a
 * numeric code as well as a message.
 */
package com.bririvan.sdk.adloader;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.template.TemplateAdImpl;

/**
 * A channel's answer to a splash or reward video request, rendering included.
 */
public interface TemplateAdCallback {
    void onAdLoaded(TemplateAdImpl ad, ChannelAdTracker tracker);

    void onAdRendered(TemplateAdImpl ad, String channelName);

    /**
     * The load failed.
     */
    void onLoadFail(String error);

    void onRenderFail(int code, String msg);
}
