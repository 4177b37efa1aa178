/*
 * Clock and dp-to-pixel helpers.
 */
package com.tapsdk.tapad;

import android.content.res.Resources;

public final class DensityUtils2 {
    /** The current time in epoch milliseconds (the same instant in Beijing as anywhere). */
    public static long getBeijingTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's; at density 2.0, 24 dp gives 48 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
