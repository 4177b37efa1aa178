/*
 * Singleton entry point. The first createAdNative call runs one-time setup of the user agent,
 * device info and the OAID lookup, and every call returns a new AdNativeImpl.
 */
package com.tapsdk.tapad;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Entry of the TapTap ad SDK. Settings (system properties): {@code tapsdk.base.url}, the ad
 * server's base address (default {@link ExitUrlConfig#adnHost}); {@code tapsdk.aes.key}, the
 * 16-byte key that request bodies are encrypted with.
 */
public final class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();
    private volatile boolean started;

    public static TapAdManager get() {
        return INSTANCE;
    }

    public static String baseUrl() {
        // Read on each call, so a property set later applies to later requests.
        return System.getProperty("tapsdk.base.url", ExitUrlConfig.adnHost);
    }

    public static String aesKey() {
        return System.getProperty("tapsdk.aes.key", "tapad-client-key");
    }

    public TapAdNative createAdNative(Context context) {
        // Prefers the application context, so an Activity passed in is not the context handed on.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!started) {
            started = true;
            UserAgentHelper helper = UserAgentHelper.InstanceHolder.INSTANCE;
            helper.contextRef = new WeakReference<>(app);
            helper.initWhiteList(app);
            helper.initUserAgent();
            DeviceInfoManager.get(app);
            // Starts an asynchronous OAID fetch; its outcome goes to OaidCallback.
            OaidHelper.fetch(app, new OaidCallback(new OaidHelper(), app));
        }
        return new AdNativeImpl(app);
    }
}
