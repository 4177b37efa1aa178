/*
 * Drives AdMonitorParams.report, which replaces each #NAME:default# placeholder in a tracking URL
 * with the value named NAME from the given map, falling back to the text after the colon.
 */
package com.seldenix.ssp.ad.core.monitor;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMonitorParamsTest {

    @Test
    public void fillsMacrosAndFallsBackToDefaults() {
        SDKApplicationUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Robolectric's secure settings supply the Android id that MonitorMacros reads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        MonitorMacros macros = new MonitorMacros(new Monitor());
        AdMonitorParams params = new AdMonitorParams("show",
                "https://t.test/s?a=#__LEMON__ANDROIDID__:n#&m=#__LEMON__ANDROIDIDMD5__:n#&o=#__LEMON__OAID__:0#&e=#__LEMON__EVENT__:x#&c=#clk:1#",
                macros.snapshot(Collections.singletonMap("clk", "7")), null);
        params.report();
        // The MD5 macro expands to the 32-hex-digit string rather than to abc itself.
        assertEquals("https://t.test/s?a=abc&m=900150983cd24fb0d6963f7d28e17f72&o=0&e=x&c=7", params.reportUrl);
    }

    @Test
    public void anEmptyValueTakesTheDefault() {
        AdMonitorParams params = new AdMonitorParams("show", "https://t.test/s?c=#clk:1#",
                Collections.singletonMap("clk", ""), null);
        params.report();
        assertEquals("https://t.test/s?c=1", params.reportUrl);
    }
}
