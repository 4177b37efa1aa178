/*
 * Holds one shared set of threading tools, created as soon as the class loads: a main-thread
 * Handler, a fixed pool of 16 worker threads and a scheduled pool of 2 threads, all reached
 * through getInstance.
 */
package com.seldenix.ssp.ad.core.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SDKThreadDispatcher {
    private static SDKThreadDispatcher instance = new SDKThreadDispatcher();

    private final Handler handler;
    private final ExecutorService pool;
    private final ScheduledExecutorService scheduler;

    private SDKThreadDispatcher() {
        this.handler = new Handler(Looper.getMainLooper());
        this.pool = Executors.newFixedThreadPool(16, new SDKDefaultThreadFactory("yt-pool-thread"));
        this.scheduler = Executors.newScheduledThreadPool(2, new SDKDefaultThreadFactory("yt-scheduler-thread"));
    }

    public static SDKThreadDispatcher getInstance() {
        return instance;
    }

    public ExecutorService getPool() {
        return this.pool;
    }

    public ScheduledExecutorService getScheduler() {
        return this.scheduler;
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs at once and synchronously; from any other thread it is
        // queued on the main looper, so the caller cannot assume it has finished when this
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }
    }

}
