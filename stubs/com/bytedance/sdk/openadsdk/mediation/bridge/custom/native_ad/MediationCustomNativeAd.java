/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of an ad a custom
 * network returns to GroMore; it carries its bid price.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

public abstract class MediationCustomNativeAd {
    private double biddingPrice;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }
}
