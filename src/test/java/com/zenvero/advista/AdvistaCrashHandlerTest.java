/*
 * Tests the SDK's uncaught-exception handler against a local log server. setUp installs a
 * recording handler before init, so the handler that init installs is expected to keep it as its
 * previous handler. A crash whose stack comes from SDK code must be posted once as a JSON report
 * and then handed on. A crash from elsewhere is only handed on.
 */
package com.zenvero.advista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvero.advista.sdk.AdvistaSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AdVistaLogServer;

@RunWith(RobolectricTestRunner.class)
public class AdvistaCrashHandlerTest {
    /**
     * Captured when the test instance is built, before setUp replaces it, so tearDown can restore
     * the process-wide handler.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Throwable> previous = new ArrayList<>();
    private AdVistaLogServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. ApiMapping then routes the SDK's requests to
        // this server.
        server = AdVistaLogServer.start(0);
        ApiMapping.setApiBase(server.base());
        // This must come before init; otherwise the recording handler would replace the SDK's
        // handler instead of being wrapped by it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.add(e));
        AdvistaSdk.getInstance().init(RuntimeEnvironment.getApplication(), "app-7");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        ApiMapping.setApiBase(null);
        server.close();
    }

    @Test
    public void sdkCrashIsReportedThenHandedToThePreviousHandler() throws Exception {
        assertSame(AdvistaCrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        RuntimeException crash = new RuntimeException("boom");
        // Called synchronously, and the very next assertion requires the report to have reached
        // the server before uncaughtException returns.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, server.received().size());
        JSONObject report = new JSONObject(server.received().get(0));
        assertEquals("app-7", report.getString("appid"));
        assertEquals("10", report.getString("stage"));
        assertTrue(report.getString("errMsg").contains("boom"));
        assertEquals(List.of(crash), previous);
    }

    @Test
    public void crashOutsideTheSdkIsOnlyHandedOn() {
        RuntimeException crash = new RuntimeException("elsewhere");
        // Replacing the stack with a single app frame makes the crash look as if it came from
        // outside the SDK.
        crash.setStackTrace(new StackTraceElement[] {new StackTraceElement("app.Main", "run", "Main.java", 1)});
        AdvistaCrashHandler.instance.uncaughtException(Thread.currentThread(), crash);
        assertTrue(server.received().isEmpty());
        assertEquals(List.of(crash), previous);
    }
}
