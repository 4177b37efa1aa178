/*
 * Converts dp to whole pixels, rounded to nearest. For example, 6 dp at density 2.75 gives 16.5 +
 * 0.5, so 17 px.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;

public final class DensityUtils2 {
    private DensityUtils2() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
