/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of an ad a custom
 * network returns to GroMore; it carries its bid price and, when template-rendered, its view,
 * and reports its show and click to GroMore.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import java.util.function.Consumer;

public abstract class MediationCustomNativeAd {
    private double biddingPrice;
    private Consumer<String> host;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    /** The template-rendered view; null for a self-render ad. */
    public View getExpressView() {
        return null;
    }

    /** Stand-in only: where the stand-in GroMore hears this ad's "show" and "click". */
    public final void setHost(Consumer<String> host) {
        this.host = host;
    }

    public final void callAdShow() {
        if (host != null) {
            host.accept("show");
        }
    }

    public final void callAdClick() {
        if (host != null) {
            host.accept("click");
        }
    }
}
