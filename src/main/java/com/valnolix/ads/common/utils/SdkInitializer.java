/*
 * Keeps one holder of the application context, made by the first init call with a non-null
 * context. It also derives the MD5 of whichever OAID is in use for requests.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;

import com.valnolix.ads.common.cryptor.Encryptor;
import com.valnolix.ads.core.AdSettings;

/**
 * Holds the application context for the device identifiers; created by ValnoLixAdSdk.init.
 */
public final class SdkInitializer {
    public static SdkInitializer instance;
    public final Context context;

    private SdkInitializer(Context context) {
        this.context = context;
    }

    public static synchronized SdkInitializer getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        // Later calls are ignored, so the first context stays. getInstance returns null until a
        // call succeeds.
        if (instance == null && context != null) {
            instance = new SdkInitializer(ContextUtils.getAppContext(context));
        }
    }

    /**
     * MD5 of the OAID in use (the one set in AdSettings, else the device's), or "" without one.
     */
    public static String getOaidMd5() {
        // A non-empty AdSettings.oaid overrides DeviceInfo2.oaid. If both are empty, the result is
        // "" rather than a hash.
        String oaid = StringUtil.isNullOrEmpty(AdSettings.oaid) ? DeviceInfo2.oaid : AdSettings.oaid;
        return StringUtil.isNullOrEmpty(oaid) ? "" : Encryptor.md5(oaid);
    }
}
