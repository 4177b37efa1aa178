/*
 * Computes the offset of a key's int value between two bundles: start minus end, plus half the
 * size change when the key is LEFT or TOP. For example, LEFT 100→80 with WIDTH 200→100 gives 20 +
 * 50 = 70. An end value of 0 always gives 0.
 */
package app.ui;

import android.os.Bundle;

public abstract class BundleOffsetUtil {
    public static float getCenteredOffset(final Bundle start, final Bundle end, final String key) {
        final float value1 = start.getInt(key);
        final float value2 = end.getInt(key);
        float centeringOffset = 0.0f;
        if ("LEFT".equals(key)) {
            centeringOffset = (start.getInt("WIDTH") - end.getInt("WIDTH")) / 2.0f;
        } else if ("TOP".equals(key)) {
            centeringOffset = (start.getInt("HEIGHT") - end.getInt("HEIGHT")) / 2.0f;
        }
        if (value2 == 0.0f) {
            return 0.0f;
        }
        return value1 - value2 + centeringOffset;
    }
}
