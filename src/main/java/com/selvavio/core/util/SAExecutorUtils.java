/*
 * Holds two process-wide executors, a single-thread one for ordered work and a cached pool. Both
 * use daemon threads named stars-sdk.
 */
package com.selvavio.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the Stars SDK.
 */
public final class SAExecutorUtils {
    private static final SAExecutorUtils INSTANCE = new SAExecutorUtils();
    /**
     * With a single thread, its tasks never run at the same time as each other.
     */
    private final ExecutorService single = Executors.newSingleThreadExecutor(SAExecutorUtils::daemon);
    /**
     * The cached pool reuses idle threads and starts new ones without any limit.
     */
    private final ExecutorService io = Executors.newCachedThreadPool(SAExecutorUtils::daemon);

    /** SDK threads don't keep the app's process alive. */
    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "stars-sdk");
        thread.setDaemon(true);
        return thread;
    }

    public static SAExecutorUtils getInstance() {
        return INSTANCE;
    }

    /** Runs tasks one after another, in order. */
    public ExecutorService getSingleThreadPool() {
        return single;
    }

    /** For downloads and reports. */
    public ExecutorService getIoPool() {
        return io;
    }
}
