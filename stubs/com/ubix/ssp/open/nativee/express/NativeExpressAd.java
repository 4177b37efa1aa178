/*
 * Stand-in for the UBiX SDK's NativeExpressAd (not the real one): one loaded express ad; render
 * answers on the main looper with a plain view that reports exposure, click and close as it lives.
 */
package com.ubix.ssp.open.nativee.express;

import android.util.Log;
import android.content.Context;
import android.view.View;

import com.ubix.ssp.open.UBiXAdLossInfo;

import standin.StandInAdView;
import standin.StandInAds;

public class NativeExpressAd {
    private final String slotId;
    private final long price;
    private final StandInAdView view;
    private UBiXNativeExpressInteractionListener listener;

    NativeExpressAd(Context context, String slotId, long price) {
        this.price = price;
        this.slotId = slotId;
        view = new StandInAdView(context, slotId).events(() -> {
            if (listener != null) listener.onAdExposed();
        }, () -> {
            if (listener != null) listener.onAdClicked(getNativeExpressView());
        }, () -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    public long getPrice() {
        return price;
    }

    public void renderExpressNativeAd(UBiXNativeExpressInteractionListener listener) {
        this.listener = listener;
        StandInAds.post(() -> listener.onAdRenderSucceed(view));
    }

    public View getNativeExpressView() {
        return view;
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void winNotice(int price) {
        Log.i("StandInUBiX", slotId + " win " + price);
    }

    public void lossNotice(UBiXAdLossInfo info) {
        Log.i("StandInUBiX", slotId + " loss " + info.lossReason + " " + info.winPrice + " " + info.winPlatform);
    }

    public void destroy() {
        view.close();
    }
}
