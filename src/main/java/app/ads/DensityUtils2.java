/*
 * Converts dp to pixels with the display density.
 */
package app.ads;

import android.content.Context;

public final class DensityUtils2 {
    private DensityUtils2() {
    }

    /** dp to whole pixels, rounded. */
    public static int toPx(Context context, int dp) {
        // Adding 0.5 before truncation rounds positive values: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
