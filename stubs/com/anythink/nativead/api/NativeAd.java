/*
 * Stand-in for the TopOn SDK's NativeAd (not the real one): renders a plain ad view into the app's
 * container and reports impression (with revenue) when it is attached, clicks, and the close
 * button (its "Close", or the view leaving the window) to the dislike listener.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;

import standin.StandInAdView;

public class NativeAd {
    private final Context context;
    private final String placementId;
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATAdRevenueListener revenueListener;
    private StandInAdView view;

    NativeAd(Context context, String placementId, ATAdInfo info) {
        this.context = context;
        this.placementId = placementId;
        this.info = info;
    }

    public ATAdInfo getAdInfo() {
        return info;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void renderAdView(ATNativeAdView container) {
        destory();
        view = new StandInAdView(context, placementId).events(() -> {
            if (eventListener != null) eventListener.onAdImpressed(container, info);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
        }, () -> {
            if (eventListener != null) eventListener.onAdClicked(container, info);
        }, () -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(container, info);
        });
        view.showIn(container);
    }

    public void destory() {
        if (view != null) {
            StandInAdView shown = view;
            view = null;
            shown.close();
        }
    }
}
