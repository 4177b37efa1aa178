/*
 * Makes an ad window full screen on a black background and hides the system bars.
 */
package com.bririvan.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen style of the SDK's own ad pages.
 */
public final class WindowUtil {
    private WindowUtil() {
    }

    public static void applyWindowStyle(Window window) {
        if (window == null) {
            return;
        }
        // Black shows wherever the ad content does not cover the window.
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        refreshWindowStyle(window);
    }

    public static void refreshWindowStyle(Window window) {
        if (window == null) {
            return;
        }
        // In immersive sticky mode a swipe brings the bars back briefly, and then they hide again
        // on their own. Calling this method alone sets these flags again without touching the
        // background or the window flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
