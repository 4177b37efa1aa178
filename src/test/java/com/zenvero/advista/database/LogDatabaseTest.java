/*
 * Tests the SDK's log table and its uploads. Rows are stored encrypted, capped at the newest 1000,
 * and read oldest first, 20 at a time. Reported events are posted to a local log server and then
 * deleted. setUp and tearDown clear the cached DatabaseHelper.helper so that no test reuses a
 * helper built for an earlier test's application. The upload tests poll because the posting
 * happens off the test thread.
 */
package com.zenvero.advista.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zenvero.advista.ApiMapping;
import com.zenvero.advista.log.LogBean;
import com.zenvero.advista.log.LogUtils;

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
public class LogDatabaseTest {
    private LogDatabase logs;

    @Before
    public void setUp() {
        DatabaseHelper.helper = null;
        logs = new LogDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ApiMapping.setApiBase(null);
        DatabaseHelper.helper = null;
    }

    @Test
    public void rowsAreStoredEncryptedReadBackAndDeleted() {
        logs.insertLog("{\"stage\":\"1\"}");
        // Reads the raw column directly, bypassing LogDatabase, to show that the stored text
        // differs from what was inserted.
        try (Cursor raw = logs.getDatabase().rawQuery("select content from log_table", null)) {
            raw.moveToFirst();
            assertNotEquals("{\"stage\":\"1\"}", raw.getString(0));
        }
        List<?> read = logs.queryLogs();
        LogBean bean = (LogBean) read.get(0);
        assertEquals("{\"stage\":\"1\"}", bean.getContent());
        logs.deleteLog(bean.getId());
        assertTrue(logs.queryLogs().isEmpty());
    }

    @Test
    public void tableKeepsTheNewest1000RowsAndReadsTheOldest20() {
        // Inserts 1003 rows, so the three oldest (row 1 to row 3) must be dropped, leaving row 4
        // to row 1003.
        for (int i = 1; i <= 1003; i++) {
            logs.insertLog("row " + i);
        }
        try (Cursor count = logs.getDatabase().rawQuery("select count(*) from log_table", null)) {
            count.moveToFirst();
            assertEquals(1000, count.getInt(0));
        }
        // queryLogs returns the oldest 20 rows that remain, from row 4 through row 23.
        List<?> read = logs.queryLogs();
        assertEquals(20, read.size());
        assertEquals("row 4", ((LogBean) read.get(0)).getContent());
        assertEquals("row 23", ((LogBean) read.get(19)).getContent());
    }

    @Test
    public void reportedEventsAreUploadedThenDeleted() throws Exception {
        try (AdVistaLogServer server = AdVistaLogServer.start(0)) {
            ApiMapping.setApiBase(server.base());
            LogUtils.report(RuntimeEnvironment.getApplication(), "1", 2001, "no fill");
            // Polls every 20 ms for up to 5 s until the server has a post and the table is empty,
            // since the upload finishes asynchronously.
            long deadline = System.currentTimeMillis() + 5000;
            while ((server.received().isEmpty() || !logs.queryLogs().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertEquals(1, server.received().size());
            assertEquals("2001", new JSONObject(server.received().get(0)).getString("ecode"));
            assertTrue(logs.queryLogs().isEmpty());
        }
    }

    @Test
    public void eventsReportedWhileUploadsAreInFlightArePostedOnceEach() throws Exception {
        try (AdVistaLogServer server = AdVistaLogServer.start(0)) {
            ApiMapping.setApiBase(server.base());
            // Five reports in a row start new uploads while earlier ones are still running. Each
            // event must still reach the server exactly once.
            for (int i = 0; i < 5; i++) {
                LogUtils.report(RuntimeEnvironment.getApplication(), "1", 2001, "event " + i);
            }
            long deadline = System.currentTimeMillis() + 5000;
            while ((server.received().size() < 5 || !logs.queryLogs().isEmpty()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            // Waits a further 200 ms after the table empties, so any late duplicate post would be
            // counted by the assertion.
            Thread.sleep(200);
            assertEquals(5, server.received().size());
        }
    }
}
