/*
 * Stand-in for the Kuaiyou SDK's native ad manager (not the real one): a request answers on the
 * main looper from the shared stand-in setting (standin.StandInAds), one ad or a failure.
 */
package com.kuaiyou.open;

import android.content.Context;

import com.kuaiyou.open.interfaces.AdViewNativeListener;

import java.util.Collections;

import standin.StandInAds;

public class NativeManager {
    private final Context context;
    private final String posId;
    private final AdViewNativeListener listener;

    public NativeManager(Context context, String posId, AdViewNativeListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void requestAd() {
        StandInAds.post(() -> {
            if (StandInAds.fills(posId)) {
                listener.onNativeAdReceived(Collections.singletonList(
                        new NativeAd(context, posId, StandInAds.ecpm(posId))));
            } else {
                listener.onNativeAdReceiveFailed("no fill for " + posId);
            }
        });
    }
}
