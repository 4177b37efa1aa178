/*
 * Writes debug messages to logcat under the fixed tag SAAd.
 */
package logging;

import android.util.Log;

/**
 * Debug log of the SA mediation layer.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message) {
        Log.d("SAAd", message);
    }
}
