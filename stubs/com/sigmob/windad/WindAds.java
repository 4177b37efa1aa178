/*
 * Stand-in for the Sigmob SDK's entry (not the real one): init answers success at once. Sigmob
 * shows its full-screen ads without being handed an activity, so the stand-in follows the app's
 * resumed activity from init on.
 */
package com.sigmob.windad;

import android.content.Context;

import standin.StandInAdView;

public final class WindAds {
    private WindAds() {
    }

    public static boolean init(Context context, String appId) {
        StandInAdView.watchActivities(context);
        return true;
    }
}
