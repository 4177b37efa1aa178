/*
 * Creates named threads for the SDK's pools and attaches one shared handler to each of them. That
 * handler turns any uncaught exception into an AdErrorLog pushed through AdLogger instead of
 * letting it reach the default handler.
 */
package com.seldenix.ssp.ad.core.internal;

import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SDKDefaultThreadFactory implements ThreadFactory {

    private static final Thread.UncaughtExceptionHandler handler = new DefaultThreadCrashHandler();
    private final ThreadGroup group;
    private final AtomicInteger num;
    private final String prefix;

    public SDKDefaultThreadFactory(String name) {
        // Threads join the thread group of whichever thread constructs the factory.
        this.group = Thread.currentThread().getThreadGroup();
        this.num = new AtomicInteger(0);
        this.prefix = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Names run prefix-0, prefix-1 and so on, in creation order, with the atomic counter
        // keeping them distinct across threads.
        final Thread t = new Thread(group, r, prefix + "-" + num.getAndIncrement());
        t.setUncaughtExceptionHandler(handler);
        return t;
    }

    public static class DefaultThreadCrashHandler implements Thread.UncaughtExceptionHandler {

        private DefaultThreadCrashHandler() {
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            String cause = null;
            try {
                cause = SDKCrashHandler.ex2str(e);
            } catch (IOException ignored) {
            }

            // If rendering the trace fails, cause stays null and the message reads "null" after
            // the thread description.
            final String errmsg = "thread: " + t + ", " + cause;

            final Map<String, Object> extra = new HashMap<>();
            extra.put("sdkecode", "ThreadFactory");
            extra.put("errmsg", errmsg);

            // The crash is only logged, not passed on to another handler, so the thread simply
            // ends.
            AdErrorLog errorLog = new AdErrorLog(SDKLogStage.YTAdSDKThreadCrashErrorStage, null, null, null, extra);
            AdLogger.getInstance().push(errorLog);
        }
    }
}
