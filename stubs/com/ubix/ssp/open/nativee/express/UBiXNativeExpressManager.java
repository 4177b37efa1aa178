/*
 * Stand-in for the UBiX SDK's UBiXNativeExpressManager (not the real one): an express feed load
 * answered on the main looper from the shared stand-in setting (standin.StandInAds), one ad or
 * a no-fill error.
 */
package com.ubix.ssp.open.nativee.express;

import android.app.Activity;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdSize;

import java.util.Collections;

import standin.StandInAds;

public class UBiXNativeExpressManager {
    private Activity activity;
    private String slotId;
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Activity activity, String slotId, AdSize size, UBiXNativeExpressAdListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        String id = slotId;
        StandInAds.post(() -> {
            if (StandInAds.fills(id)) {
                listener.onAdLoadSucceed(Collections.singletonList(
                        new NativeExpressAd(activity, id, Math.round(StandInAds.ecpm(id)))));
            } else {
                listener.onAdLoadFailed(AdError.noFill(id));
            }
        });
    }
}
