/*
 * Picks the context for an HX ad: the given one when it is non-null, otherwise the context HXSdk
 * holds.
 */
package com.welbetia.sdk.custom.gromore;

import android.content.Context;

import com.welbetia.sdk.api.HXSdk;

/**
 * The context an HX ad is built with: the one given, else the context HXSdk was started with.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context getContext(Context context) {
        return context != null ? context : HXSdk.getInstance().getContext();
    }
}
