/*
 * Runs the base ad's load flow for an interstitial: onLoaded and onLoadError are the base class's
 * hooks and forward to the load listener. showAd then builds an HXAdView titled with the slot id
 * and shows it over the activity, relaying show, click and close to the interaction listener.
 */
package com.welbetia.sdk.api.interstitial;

import android.app.Activity;
import android.content.Context;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.core.ad.AdErrorInfo;
import com.welbetia.sdk.core.ad.HXAdView;
import com.welbetia.sdk.core.ad.HXBaseAd;

/**
 * HX interstitial ad: loads from the HX ad server, then shows over the activity until closed.
 */
public class HXInterstitialAd extends HXBaseAd {
    private final HXInterstitialAdListener listener;
    /**
     * May be set or replaced any time before showAd; the value at that moment is the one used.
     */
    private HXInterstitialAdInteractionListener interactionListener;

    public HXInterstitialAd(Context context, HXInterstitialAdRequest request, HXInterstitialAdListener listener) {
        super(context, request.getSlotId());
        this.listener = listener;
    }

    public void setInteractionListener(HXInterstitialAdInteractionListener listener) {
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
        // Copied once so all events of this showing go to the same listener even if the field is
        // replaced later.
        final HXInterstitialAdInteractionListener il = interactionListener;
        // A null activity or an ad that is not ready reports ERROR_SHOW_AD_IS_NULL and shows
        // nothing.
        if (!isReady() || activity == null) {
            if (il != null) {
                il.onAdShowError(AdErrorInfo.ERROR_SHOW_AD_IS_NULL.toError());
            }
            return;
        }
        shown = true;
        new HXAdView(activity, "HX " + slotId, "Close", new HXAdView.Events() {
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
                    il.onAdClose();
                }
            }
        }).showOver(activity);
    }
}
