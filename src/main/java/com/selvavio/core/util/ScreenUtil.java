/*
 * Converts dp to rounded pixels by the system density, so 10 dp at a density of 2.75 gives 28.
 */
package com.selvavio.core.util;

import android.content.res.Resources;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
