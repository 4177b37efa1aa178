/*
 * Keeps one eagerly created instance that stores the application context and config after a valid
 * init. init always answers through a main-thread post, so the listener never runs inside the init
 * call itself. A failed init leaves any earlier context and config in place.
 */
package com.welbetia.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welbetia.sdk.api.listener.HXOnInitListener;
import com.welbetia.sdk.log.Logger;

/**
 * HX SDK entry: keeps the app id and the application context, and reports the init result on the
 * main thread to the listener set before init.
 */
public final class HXSdk {
    private static final String VERSION = "1.0.0";
    private static final HXSdk INSTANCE = new HXSdk();

    private HXOnInitListener onInitListener;
    private volatile Context context;
    private volatile HXConfig config;

    private HXSdk() {
    }

    public static HXSdk getInstance() {
        return INSTANCE;
    }

    public static String getSDKVersion() {
        return VERSION;
    }

    public void setOnInitListener(HXOnInitListener listener) {
        this.onInitListener = listener;
    }

    public void init(Context context, HXConfig config) {
        // The listener is read once here, so one set after init is called never hears this result.
        final HXOnInitListener listener = onInitListener;
        // Valid means a context, a config and a non-empty app id; a null or empty id fails.
        final boolean ok = context != null && config != null && !TextUtils.isEmpty(config.getAppId());
        if (ok) {
            // The application context is kept so the SDK holds no reference to the caller's
            // activity.
            this.context = context.getApplicationContext();
            this.config = config;
        }
        Logger.debug("HXSdk init " + (ok ? config.getAppId() : "without app id"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFail(AdError.CODE_INIT, "app id is empty");
            }
        });
    }

    /**
     * True after any successful init; a later failed init does not reset it.
     */
    public boolean isInit() {
        return config != null;
    }

    public Context getContext() {
        return context;
    }

    public HXConfig getConfig() {
        return config;
    }
}
