/*
 * Holds one loaded native ad's price and builds its view on the first request, reusing it
 * afterwards. The view's show, click and close events go to whatever interaction listener is set
 * when each event fires.
 */
package com.welbetia.sdk.api.natives;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbetia.sdk.core.ad.HXAdView;

/**
 * One loaded HX native ad: its price and its template view, which tells its show, click and close.
 */
public final class HXNativeAdResponse {
    private final Context context;
    private final String slotId;
    private final double ecpm;
    private final int widthInPx;
    private final int heightInPx;
    private HXNativeAdInteractionListener interactionListener;
    private View expressAdView;

    /**
     * Package-private, so only code in this package, such as HXNativeAd, creates responses.
     */
    HXNativeAdResponse(Context context, String slotId, double ecpm, int widthInPx, int heightInPx) {
        this.context = context;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.widthInPx = widthInPx;
        this.heightInPx = heightInPx;
    }

    public double getECPM() {
        return ecpm;
    }

    public void setInteractionListener(HXNativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public View getExpressAdView() {
        // Built once and cached, since a view can have only one parent; every call returns the
        // same view.
        if (expressAdView == null) {
            expressAdView = new HXAdView(context, "HX " + slotId, "Close", new HXAdView.Events() {
                @Override
                public void onShow() {
                    // The field is read at event time, so a listener set after getExpressAdView
                    // still gets the events.
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }
            });
            // Sizes of 0 or less fall back to -1 (MATCH_PARENT) for width and -2 (WRAP_CONTENT)
            // for height, e.g. width 0 and height 300 give full width by 300 pixels.
            expressAdView.setLayoutParams(new ViewGroup.LayoutParams(widthInPx > 0 ? widthInPx : -1,
                    heightInPx > 0 ? heightInPx : -2));
        }
        return expressAdView;
    }
}
