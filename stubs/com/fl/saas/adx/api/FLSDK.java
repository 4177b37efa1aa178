/*
 * Stand-in for the FunLink SDK's FLSDK entry (not the real one): init answers success at once;
 * a mixed native load answers on the main looper from the shared stand-in setting
 * (standin.StandInAds): an express ad when an express width is asked, else a self-render ad.
 */
package com.fl.saas.adx.api;

import android.content.Context;

import com.fl.saas.adx.api.mixNative.NativeAd;
import com.fl.saas.adx.api.mixNative.NativeLoadListener;
import com.fl.saas.adx.base.exception.FLError;

import standin.StandInAds;

public final class FLSDK {
    private FLSDK() {
    }

    /** Starts the SDK: the stand-in needs nothing and answers success. */
    public static boolean init(Context context, String appId) {
        return true;
    }

    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        String key = params.getKey();
        StandInAds.post(() -> {
            if (StandInAds.fills(key)) {
                listener.onNativeAdLoaded(new NativeAd(context, key,
                        (int) Math.round(StandInAds.ecpm(key)), params.getExpressWidth() > 0));
            } else {
                listener.onAdFailed(FLError.noFill(key));
            }
        });
    }
}
