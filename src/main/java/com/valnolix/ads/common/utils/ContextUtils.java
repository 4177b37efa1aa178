/*
 * Small helpers that read the application context, version name, app label and package name from a
 * Context.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context. A null context in
        // gives null out.
        return app != null ? app : context;
    }

    public static String getAppVersion(Context context) {
        try {
            // Flags 0 reads the package's own info. A missing versionName and an unknown package
            // both give "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        // Unlike getAppContext, this throws NullPointerException on a null context.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
