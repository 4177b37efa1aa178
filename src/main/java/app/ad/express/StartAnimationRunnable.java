/*
 * Checks the supplier's app id and key, initialises the Ptg SDK with the application context, and
 * answers the callback synchronously with success or an error code.
 */
package app.ad.express;

import android.app.Activity;
import android.text.TextUtils;

import com.selvavio.adsdk.lib.PtgAdSdk;

import ads.loader.AdBaseController;

/**
 * Sets the Ptg SDK up with the supplier's app id and key before a Ptg adapter loads.
 */
public final class StartAnimationRunnable {
    private StartAnimationRunnable() {
    }

    public static void init(AdBaseController adLoader, InitCallback callback) {
        String appId = adLoader.supplierInfo == null ? "" : adLoader.supplierInfo.appId;
        String appKey = adLoader.supplierInfo == null ? "" : adLoader.supplierInfo.appKey;
        // Missing supplier info counts as missing credentials and gives 9901 before the SDK is
        // touched; a false result from init gives 9902.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.error("9901", "initAD failed AppID or AppKey null");
            return;
        }
        Activity activity = adLoader.getActivity();
        if (!PtgAdSdk.get().init(activity == null ? null : activity.getApplicationContext(), appId, appKey)) {
            callback.error("9902", "initAD failed");
            return;
        }
        callback.success();
    }
}
