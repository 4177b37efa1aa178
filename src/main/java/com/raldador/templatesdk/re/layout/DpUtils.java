/*
 * Converts between dp and px by display density, rounding to the nearest int: at density 2.75,
 * 10dp is 27.5 and becomes 28px, and 28px becomes 10dp. Point conversion adds the view's screen
 * origin and subtracts the other view's; e.g. view at (100,200), relativeTo at (0,50), point
 * (10,10) gives (110,160).
 */
package com.raldador.templatesdk.re.layout;

import android.content.Context;
import android.view.View;

public final class DpUtils {
    private DpUtils() {
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The point, given in view's coordinates, in relativeTo's coordinates (the screen when null). */
    public static int[] convertPointToView(View view, int[] point, View relativeTo) {
        int[] from = new int[2];
        view.getLocationOnScreen(from);
        int[] to = new int[2];
        if (relativeTo != null) relativeTo.getLocationOnScreen(to);
        return new int[] {point[0] + from[0] - to[0], point[1] + from[1] - to[1]};
    }
}
