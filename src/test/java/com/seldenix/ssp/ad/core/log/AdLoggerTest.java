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
        AdServer.logs().clear();
        AdLogger.getInstance().push(AdErrorLog.createErrorLog(new Exception("boom"), "004", "ShakeListener 001: "));
        for (int i = 0; i < 200 && AdServer.logs().isEmpty(); i++) Thread.sleep(10);
        Map<String, Object> record = AdServer.logs().get(0);
        assertEquals("SDK_INIT", record.get("reqid"));
        String value = record.get("value").toString();
        assertTrue(value, value.contains("\"stage\":10") && value.contains("boom"));
    }
}
