/* Stand-in for the FunLink SDK's mixed native NativeEventListener (not the real one): native ad events. */
package com.fl.saas.adx.api.mixNative;

import com.fl.saas.adx.base.exception.FLError;

public interface NativeEventListener {
    void onAdImpressed(NativeAdView view);

    void onAdClicked(NativeAdView view);

    void onAdClose(NativeAdView view);

    void onAdFailed(NativeAdView view, FLError error);

    void onAdVideoStart(NativeAdView view);

    void onAdVideoProgress(NativeAdView view, long progress);

    void onAdVideoEnd(NativeAdView view);
}
