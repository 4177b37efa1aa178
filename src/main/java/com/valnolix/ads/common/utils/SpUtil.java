/*
 * Reads and writes strings in the SDK's private preferences file.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;

/**
 * The SDK's preferences file "valnolix_sp", shared with AdSpaceManager.
 */
public final class SpUtil {
    private static final String NAME = "valnolix_sp";

    private SpUtil() {
    }

    public static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        // A missing key and a null context both read as "".
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background. A null context throws here, unlike getString.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
