/*
 * Sends work to the main thread through one Handler bound to the main Looper.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils2() {
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        // When the caller is already on the main thread, the task runs inline, not queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
