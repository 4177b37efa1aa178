/*
 * Installs itself as the process-wide default uncaught exception handler and saves the stack trace
 * of any crash that passes through SDK classes into SpManager's store under Key. On the next init
 * it pushes that saved trace to AdLogger and clears it. init must run before any crash reaches
 * uncaughtException, since that method forwards every crash to the handler saved in chain.
 */
package com.seldenix.ssp.ad.core.internal;

import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.storage.SpManager;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class SDKCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String Key = "yt.ad.sdk.crash";

    private static final SDKCrashHandler instance = new SDKCrashHandler();
    private Thread.UncaughtExceptionHandler chain;

    private SDKCrashHandler() {

    }

    public static SDKCrashHandler getInstance() {
        return instance;
    }

    /**
     * Renders the full stack trace, causes included, as UTF-8 text; the PrintWriter flushes
     * automatically on println, so the bytes are already in the buffer when toByteArray reads
     * them.
     */
    public static String ex2str(Throwable ex) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayOutputStream source = baos;
        OutputStreamWriter writer = new OutputStreamWriter(source, StandardCharsets.UTF_8);
        PrintWriter printWriter = new PrintWriter(writer, true);
        ex.printStackTrace(printWriter);
        String str = new String(baos.toByteArray(), StandardCharsets.UTF_8);
        printWriter.close();
        writer.close();
        baos.close();

        return str;
    }

    private void handleCrash(Thread t, Throwable e) {
        String str = null;
        try {
            // Crashes with no frame in the SDK package are left alone and only passed on to the
            // previous handler.
            if (!isSDKCrash(e)) {
                AdDebugLog.log("SDKCrashHandler", "非 SDK 闪退跳过");
                return;
            }

            str = ex2str(e);
        } catch (IOException ignored) {
        }

        // Written synchronously before control returns to uncaughtException, so the trace is
        // stored before the previous handler runs.
        SpManager.getInstance().store.put(Key, str);
    }

    /**
     * Checks the throwable and then each cause in turn, returning true at the first stack frame
     * whose class name starts with the SDK package.
     */
    private boolean isSDKCrash(Throwable e) {
        Throwable cause = e;

        // in case inf loop
        while (cause != null) {
            // may null
            StackTraceElement[] stacks = cause.getStackTrace();

            if (stacks != null) {
                for (StackTraceElement stackTraceElement : stacks) {
                    AdDebugLog.log("SDKCrashHandler", stackTraceElement.getClassName());

                    if (stackTraceElement.getClassName().startsWith("com.seldenix.ssp.ad")) {
                        AdDebugLog.log("SDKCrashHandler", "包含");
                        return true;
                    }
                }
            }

            final Throwable c = cause.getCause();
            if (c != null) {
                // A throwable that names itself as its own cause ends the walk here.
                cause = c != cause ? c : null;
            } else {
                cause = null;
            }
        }

        return false;
    }

    /**
     * Keeps the previously installed default handler so uncaughtException can pass the crash on
     * after storing it. A crash stored at an earlier run goes up through the SDK's log and is
     * cleared.
     */
    public void init() {
        String crash = SpManager.getInstance().store.get(Key);
        if (crash != null) {
            AdLogger.getInstance().push(new AdErrorLog(SDKLogStage.YTAdSDKAllCrashErrorStage, null,
                    Collections.singletonMap("crash", crash), null, (Map<String, ?>) null));
            SpManager.getInstance().store.put(Key, null);
        }
        // Saved before replacing the default so that crashes can still reach the earlier handler,
        // such as the platform's own.
        this.chain = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleCrash(t, e);
        this.chain.uncaughtException(t, e);
    }
}
