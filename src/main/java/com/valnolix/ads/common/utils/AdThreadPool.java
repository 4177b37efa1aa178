/*
 * Runs background tasks on one shared cached pool of daemon threads named "valnolix-worker", used
 * for image loads and the user-agent check.
 */
package com.valnolix.ads.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for image loads and the user-agent check.
 */
public final class AdThreadPool {
    /**
     * A cached pool reuses an idle thread or starts a new one, so submitted tasks start without
     * waiting for others.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "valnolix-worker");
        thread.setDaemon(true);
        return thread;
    });

    private AdThreadPool() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
