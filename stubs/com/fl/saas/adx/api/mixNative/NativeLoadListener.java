/* Stand-in for the FunLink SDK's mixed native NativeLoadListener (not the real one): the loaded ad or an error. */
package com.fl.saas.adx.api.mixNative;

import com.fl.saas.adx.base.exception.FLError;

public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd ad);

    void onAdFailed(FLError error);
}
