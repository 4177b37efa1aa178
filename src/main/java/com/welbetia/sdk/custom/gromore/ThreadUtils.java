/*
 * Shared cached pool of daemon threads named hx-gromore, plus a helper that reaches the main
 * thread by way of a pool thread.
 */
package com.welbetia.sdk.custom.gromore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The adapters' worker pool and the hop back to the main thread.
 */
public final class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "hx-gromore");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    public static void runOnThreadPool(Runnable task) {
        POOL.execute(task);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> task) {
        // The returned Future holds either the task's result or the exception it threw.
        return POOL.submit(task);
    }

    /** Leaves the caller's thread through the pool, then runs the task on the main thread. */
    public static void runOnUIThreadByThreadPool(Runnable task) {
        // Even when called from the main thread, the task runs on a later main-loop turn, never
        // inline.
        POOL.execute(() -> new Handler(Looper.getMainLooper()).post(task));
    }
}
