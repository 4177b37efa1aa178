/*
 * Holds a static dp-to-pixel conversion.
 */
package unnamed;

import android.content.Context;

/** Size helpers of the native banner render. */
public final class NativeRenderUtils {
    private NativeRenderUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
