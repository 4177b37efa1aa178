/*
 * Splash ad shown in a caller's container with a counting-down Skip label. When the view closes,
 * HXAdView.timeUp tells a skip apart from a timeout. Loading, readiness and bid notices come from
 * HXBaseAd; this class only forwards load results and adapts the integer prices.
 */
package com.welbetia.sdk.api.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.core.ad.AdErrorInfo;
import com.welbetia.sdk.core.ad.HXAdView;
import com.welbetia.sdk.core.ad.HXBaseAd;

/**
 * HX splash ad: loads from the HX ad server, then shows in the given container; it ends when its
 * countdown of SECONDS runs out (close) or when skipped (skip, then close).
 * The mediation reports bid prices to it as whole numbers.
 */
public class HXSplashAd extends HXBaseAd {
    public static final int SECONDS = 5;
    private final HXSplashAdListener listener;
    private HXSplashAdInteractionListener interactionListener;

    public HXSplashAd(Context context, HXSplashAdRequest request, HXSplashAdListener listener) {
        super(context, request.getSlotId());
        this.listener = listener;
    }

    public void setInteractionListener(HXSplashAdInteractionListener listener) {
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

    public void win(int price) {
        // Widens the price to double, so a price of 150 is noticed as 150.0.
        win((double) price);
    }

    public void loss(int price) {
        // Sends the loss notice with reason code 0.
        loss(price, 0);
    }

    public void showAd(ViewGroup container) {
        final HXSplashAdInteractionListener il = interactionListener;
        // A second showAd call fails here, because shown is set below.
        if (!isReady() || container == null) {
            if (il != null) {
                il.onAdShowError(AdErrorInfo.ERROR_SHOW_AD_IS_NULL.toError());
            }
            return;
        }
        shown = true;
        // The one-element array lets onClose read the view that is still being built in the same
        // expression.
        HXAdView[] view = new HXAdView[1];
        view[0] = new HXAdView(container.getContext(), "HX " + slotId, "Skip", new HXAdView.Events() {
            @Override
            public void onShow() {
                if (il != null) {
                    il.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (il != null) {
                    il.onAdClick();
                }
            }

            @Override
            public void onClose() {
                if (il != null) {
                    // timeUp is true only when the countdown reached zero. A tap on Skip therefore
                    // reports onAdSkip and then onAdClose, while a timeout reports only onAdClose.
                    if (!view[0].timeUp) {
                        il.onAdSkip();
                    }
                    il.onAdClose();
                }
            }
        }).countdown(SECONDS);
        // The first tick comes one second after the view attaches, so with SECONDS at 5 the ad
        // closes itself about five seconds after showing.
        view[0].showIn(container);
    }
}
