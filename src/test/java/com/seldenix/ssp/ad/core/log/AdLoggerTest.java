/*
 * Pushes an error built by AdErrorLog.createErrorLog through AdLogger and checks that the record
 * reaching AdServer has reqid SDK_INIT and a stage of 10 in its value JSON.
 */
package com.seldenix.ssp.ad.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.net.AdServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoggerTest {

    @Test
    public void pushedErrorIsUploadedWithItsStage() throws Exception {
        SDKApplicationUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Clearing first keeps records from earlier tests out of the search.
        AdServer.logs().clear();
        AdLogger.getInstance().push(AdErrorLog.createErrorLog(new Exception("boom"), "004", "ShakeListener 001: "));
        Map<String, Object> record = null;
        // Polls up to 200 times at 10 ms, about two seconds. It locks the list while scanning
        // because the upload adds to it from another thread.
        for (int i = 0; i < 200 && record == null; i++) {
            Thread.sleep(10);
            synchronized (AdServer.logs()) {
                for (Map<String, Object> r : AdServer.logs()) if (String.valueOf(r.get("value")).contains("boom")) record = r;
            }
        }
        assertEquals("SDK_INIT", record.get("reqid"));
        assertTrue(record.get("value").toString().contains("\"stage\":10"));
    }
}
