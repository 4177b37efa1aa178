/*
 * Reports whether a package is visible to the PackageManager on this device, treating a missing
 * context or empty name as not installed.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppInstallChecker {
    public static boolean isInstalled(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for any package it cannot find, which is
            // read here as not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
