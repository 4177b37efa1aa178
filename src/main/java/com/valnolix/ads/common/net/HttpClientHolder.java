/*
 * Holds one shared HttpDispatcher built from the application context, and replaces it when its
 * context is null.
 */
package com.valnolix.ads.common.net;

import android.content.Context;

import com.valnolix.ads.common.utils.ContextUtils;

public final class HttpClientHolder {

    public static HttpDispatcher instance;

    public static synchronized HttpDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDispatcher(ContextUtils.getAppContext(context));
        } else {
            // The old dispatcher's executor is stopped with shutdownNow, which interrupts running
            // tasks, before a new dispatcher takes its place.
            if (instance.context == null) {
                if (!instance.executor.isShutdown()) {
                    instance.executor.shutdownNow();
                }
                instance = new HttpDispatcher(ContextUtils.getAppContext(context));
            }
        }
        return instance;
    }
}
