/*
 * One-shot timeout: the constructor schedules onTimeout on the main thread after timeoutMillis,
 * and tryRun returns true only to the first caller, cancelling the pending timeout.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutTimer {
    public Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean fired = new AtomicBoolean(false);
    public Runnable task;

    public TimeoutTimer(long timeoutMillis, Runnable onTimeout) {
        task = () -> {
            onTimeout.run();
            cancel();
        };
        handler.postDelayed(task, timeoutMillis);
    }

    public final boolean tryRun() {
        if (fired.compareAndSet(false, true)) {
            cancel();
            return true; //保证只执行一次
        }
        return false;
    }

    public final void cancel() {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
            // Nulling both makes later cancel calls no-ops, including the one the task itself
            // makes after running.
            handler = null;
            task = null;
        }
    }
}
