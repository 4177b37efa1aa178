/*
 * Stand-in for the Adgain SDK's NativeAdData (not the real one): one loaded feed ad; its feed
 * view (made by render) is a plain view that reports exposure, click and close as it lives.
 */
package com.adgain.sdk.api;

import android.util.Log;
import android.content.Context;
import android.view.View;

import java.util.Map;

import standin.StandInAdView;

public class NativeAdData {
    private final String codeId;
    private final int bidPrice;
    private NativeAdAllEventListener listener;
    private StandInAdView view;

    NativeAdData(String codeId, int bidPrice) {
        this.codeId = codeId;
        this.bidPrice = bidPrice;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setNativeAdEventListener(NativeAdAllEventListener listener) {
        this.listener = listener;
    }

    /** Renders the ad's plain view (once) and returns it. */
    public View render(Context context) {
        if (view == null) {
            view = new StandInAdView(context, codeId).events(() -> {
                if (listener != null) listener.onAdExposed();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener != null) listener.onAdClose(view);
            });
        }
        return view;
    }

    /** The rendered view, null before render. */
    public View getFeedView() {
        return view;
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void sendWinNotification(Map<String, Object> params) {
        Log.i("StandInAdgain", codeId + " win " + params);
    }

    public void sendLossNotification(Map<String, Object> params) {
        Log.i("StandInAdgain", codeId + " loss " + params);
    }

    public void destroy() {
        if (view != null) {
            view.close();
        }
    }
}
