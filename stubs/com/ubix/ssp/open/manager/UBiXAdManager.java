/* Stand-in for the UBiX SDK's UBiXAdManager entry (not the real one): init answers success at once; makes the ad managers. */
package com.ubix.ssp.open.manager;

import android.content.Context;

import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;
import com.ubix.ssp.open.video.UBiXRewardVideoManager;

public final class UBiXAdManager {
    private UBiXAdManager() {
    }

    /** Starts the SDK: the stand-in needs nothing and answers success. */
    public static boolean init(Context context, String appId) {
        return true;
    }

    public static UBiXNativeExpressManager createNativeExpressAd() {
        return new UBiXNativeExpressManager();
    }

    public static UBiXRewardVideoManager createRewardVideoAd() {
        return new UBiXRewardVideoManager();
    }
}
