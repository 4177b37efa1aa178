/*
 * Checks that DeviceInfoProvider keeps one device id across instances through the CacheStore. It
 * also checks that each OAID source rewrites the stored DeviceInfo JSON while keeping that id: the
 * MSA SDK's answer, the OnSupport and onOAIDGetComplete callbacks, and the helper read through the
 * standin.oaid property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.tosin.sdk.datasource.bean.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderTest {
    @Test
    public void deviceIdIsKeptAndTheOaidJoinsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Dropping the store singleton makes it be built again for this test's application.
        CacheStore.instance = null;
        DeviceInfoProvider provider = new DeviceInfoProvider();
        String id = provider.getDeviceId(app);
        assertEquals(id, new DeviceInfoProvider().getDeviceId(app));
        shadowOf(Looper.getMainLooper()).idle(); // the MSA SDK answers the OAID asked for at first use
        assertFalse(new Gson().fromJson(CacheStore.getInstance(app).getString("DeviceInfo"), DeviceInfo.class)
                .getOaId().isEmpty());

        new OaidInitCallback(provider, app).OnSupport(true, () -> "oaid-1");
        DeviceInfo stored = new Gson().fromJson(CacheStore.getInstance(app).getString("DeviceInfo"), DeviceInfo.class);
        assertEquals(id, stored.getDeviceId());
        assertEquals("oaid-1", stored.getOaId());

        // A null OAID is stored as an empty oaId string, not as a missing field.
        new OaidCallback(provider, app).onOAIDGetComplete(null);
        assertTrue(CacheStore.getInstance(app).getString("DeviceInfo").contains("\"oaId\":\"\""));

        // with no OAID stored, the OAID helper asked beside the MSA SDK writes the one it reports
        System.setProperty("standin.oaid", "oaid-helper-1");
        // The property is cleared even when an assertion fails, so no later test sees the helper's
        // OAID.
        try {
            DeviceInfoProvider later = new DeviceInfoProvider();
            later.getDeviceId(app);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("oaid-helper-1", DeviceInfoProvider.getDeviceInfo(later).getOaId());
        } finally {
            System.clearProperty("standin.oaid");
        }
    }
}
