/*
 * Checks the crash handler installed by SDKCrashHandler.init under Robolectric. A crash is saved
 * to SpManager's store under SDKCrashHandler.Key only when the failing frame belongs to the SDK's
 * package. Every crash is passed on to whichever default handler was installed before. At the next
 * init a saved crash is uploaded through AdServer and removed. Both tests set the application
 * context first and put the previous default handler back afterwards, because init replaces the
 * process-wide handler.
 */
package com.seldenix.ssp.ad.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.storage.SpManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.SharedServer;

@RunWith(RobolectricTestRunner.class)
public class SDKCrashHandlerTest {

    /**
     * Builds a wrapper whose own frame is a Looper frame and whose cause holds the only frame
     * naming className, so the handler must look through the cause chain to decide whether the
     * crash is the SDK's.
     */
    private static Throwable crash(String className) {
        Throwable e = new IllegalStateException("crash in " + className);
        e.setStackTrace(new StackTraceElement[] {new StackTraceElement(className, "run", "X.java", 1)});
        Throwable wrapper = new RuntimeException("wrapped", e);
        wrapper.setStackTrace(new StackTraceElement[] {new StackTraceElement("android.os.Looper", "loop", "Looper.java", 1)});
        return wrapper;
    }

    @Test
    public void storesOnlyTheSdksOwnCrashesAndChainsAll() {
        SDKApplicationUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        List<Throwable> chained = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This recording handler is the one init finds as the prior handler; it collects each
        // crash passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        try {
            SDKCrashHandler.getInstance().init();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash("com.example.App"));
            // A crash from an app class leaves the store untouched.
            assertNull(SpManager.getInstance().store.get(SDKCrashHandler.Key));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash("com.seldenix.ssp.ad.core.impl.RewardAd"));
            assertTrue(SpManager.getInstance().store.get(SDKCrashHandler.Key).contains("crash in com.seldenix.ssp.ad.core.impl.RewardAd"));
            // Both crashes, the app's and the SDK's, reach the previous handler.
            assertEquals(2, chained.size());
        } finally {
            // Restoring in finally keeps the swapped handler out of later tests, even when an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aStoredCrashIsUploadedAtTheNextStartAndCleared() throws Exception {
        SDKApplicationUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        SpManager.getInstance().store.put(SDKCrashHandler.Key, "stored crash");
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SDKCrashHandler.getInstance().init();
        // Undoes only the handler swap; the upload started by init carries on.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(SpManager.getInstance().store.get(SDKCrashHandler.Key));
        // The upload runs on another thread, so this polls a copied snapshot of the logs until
        // some record's crash field holds the stored text.
        SharedServer.await(() -> List.copyOf(AdServer.logs()).stream().anyMatch(log -> "stored crash".equals(log.get("crash"))));
    }
}
