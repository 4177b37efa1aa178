/* Stand-in for the UBiX SDK's UBiXNativeExpressAdListener (not the real one): the loaded express ads or an error. */
package com.ubix.ssp.open.nativee.express;

import com.ubix.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeExpressAdListener {
    void onAdLoadSucceed(List<NativeExpressAd> ads);

    void onAdLoadFailed(AdError error);
}
