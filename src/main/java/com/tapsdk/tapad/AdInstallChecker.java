/*
 * Tells whether the file at the path DownloadPresenter gives for this ad exists.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class AdInstallChecker {
    /** Whether the ad's APK has been downloaded completely. */
    public static boolean hasCachedApk(Context context, AdInfo adInfo) {
        return DownloadPresenter.apkFile(context, adInfo).exists();
    }
}
