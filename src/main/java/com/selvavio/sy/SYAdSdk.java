/*
 * Holds the SDK's process-wide state: one SYAdManager created at class load and the config that
 * init accepts. getAdManger returns that same manager whether or not init has run, and
 * isInitialized only reports whether some init call has succeeded.
 */
package com.selvavio.sy;

import android.content.Context;
import android.text.TextUtils;

import com.selvavio.sy.api.SYAdInitConfig;

/**
 * Entry of the SY network SDK: init with the app's id and secret, then load through getAdManger().
 */
public final class SYAdSdk {
    private static final SYAdManager MANAGER = new SYAdManager();
    private static volatile SYAdInitConfig config;

    private SYAdSdk() {
    }

    /** Sets the SDK up; false when the app id or secret is missing. */
    public static boolean init(Context context, SYAdInitConfig initConfig) {
        if (context == null || initConfig == null || TextUtils.isEmpty(initConfig.appId)
                || TextUtils.isEmpty(initConfig.appSecret)) {
            return false;
        }
        // A failed init returns before this line, so it leaves any earlier accepted config in
        // place.
        config = initConfig;
        return true;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static SYAdManager getAdManger() {
        return MANAGER;
    }
}
