/*
 * Supplies one lazily created Handler on the main looper, used to deliver results on the UI
 * thread.
 */
package com.valnolix.ads.common.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils2 {
    private static Handler mainHandler;

    private ThreadUtils2() {
    }

    public static synchronized Handler getMainHandler() {
        // Synchronized, so threads racing on first use all share one handler.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
