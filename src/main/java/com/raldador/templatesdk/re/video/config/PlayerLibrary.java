/*
 * Keeps one process-wide Context set by init; getContext returns null until init runs, and each
 * later init replaces it.
 */
package com.raldador.templatesdk.re.video.config;

import android.content.Context;

public final class PlayerLibrary {
    private static Context context;

    private PlayerLibrary() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
