/*
 * Each call builds a new loader after calling SDKManager.init with the activity; nothing is kept
 * here, and a null activity skips both.
 */
package com.seldenix.ssp.ad.api;

import android.app.Activity;

import com.seldenix.ssp.ad.core.internal.SDKManager;

public class SAAllianceAdManager {
    /** An ad loader for this activity (the SDK starts with the first); null without an activity. */
    public SAAllianceAd createSAAllianceAd(Activity activity) {
        if (activity == null) return null;
        SDKManager.getInstance().init(activity);
        return new SAAllianceAd(activity);
    }
}
