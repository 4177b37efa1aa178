/*
 * Holds the application context and a Handler on the main looper. Other runtime classes use them
 * to post work to the main thread.
 */
package com.bririvan.sdk.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context and the main-thread handler the ad requests run on.
 */
public class AdManager {
    public Context context;
    /**
     * Built when the object is created and bound to the main looper, so anything posted here runs
     * on the main thread whoever posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Until this runs getContext returns null.
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }
}
