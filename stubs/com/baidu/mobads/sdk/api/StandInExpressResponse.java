/*
 * Stand-in for the Baidu ad SDK, not the real one: its feed ad. render answers
 * onAdRenderSuccess with a plain View on the main looper; the view reports exposure on attach,
 * a click on tap, and its close goes to the close listener.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInExpressResponse implements ExpressResponse {
    private final String adPlaceId;
    private final StandInAdView view;
    private ExpressInteractionListener interactionListener;
    private ExpressCloseListener closeListener;

    StandInExpressResponse(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
        view = new StandInAdView(context, adPlaceId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (interactionListener != null) {
                    interactionListener.onAdExposed();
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
                if (closeListener != null) {
                    closeListener.onAdClose(StandInExpressResponse.this);
                }
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf((long) StandInAds.ecpm(adPlaceId));
    }

    @Override
    public void render() {
        StandInAds.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdRenderSuccess(view, -1, -2);
            }
        });
    }

    @Override
    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setAdCloseListener(ExpressCloseListener listener) {
        closeListener = listener;
    }

    /** The stand-in shows no dislike window, so this listener is never called. */
    @Override
    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    @Override
    public void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, true, info, listener);
    }

    @Override
    public void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, false, info, listener);
    }
}
