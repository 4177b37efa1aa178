/*
 * Runs SdkInitializer.init against a local config server whose URL is passed through a system
 * property. An unknown app id fails with 1001, and a known one succeeds and saves the config in
 * shared preferences. A slot from that saved config then bids across its suppliers. The second
 * test has no server: init fails, and once a config has been saved a later init succeeds at once.
 */
package app.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.selvavio.sa.api.SAAdInterstitial;
import com.selvavio.sa.api.SAAdManager;
import com.selvavio.sa.standin.SAConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final Recorder recorder = new Recorder();
    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the recorder holds n events (the init answer comes from a thread). */
    private void awaitEvents(int n) throws InterruptedException {
        // Polls for at most 200 rounds of 25 ms, about 5 s, idling the looper each round; if n
        // events never arrive the loop just ends and the assertions fail.
        for (int i = 0; i < 200 && recorder.events.size() < n; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(SdkConfig2.INIT_URL);
        StandInAds.reset();
    }

    @Test
    public void initSavesTheServersConfigAndItsSlotsBidAcrossTheirSuppliers() throws Exception {
        SAConfigServer server = SAConfigServer.start(SAConfigServer.defaultData(), 0);
        System.setProperty(SdkConfig2.INIT_URL, server.url());
        try {
            SdkInitializer.sdk.init(app, "nobody", recorder);
            awaitEvents(1);
            // nobody is refused with 1001 and sa-demo is accepted, so the default data knows only
            // the latter.
            SdkInitializer.sdk.init(app, "sa-demo", recorder);
            awaitEvents(2);
        } finally {
            server.stop();
        }
        assertEquals(Arrays.asList("init failed 1001", "init"), recorder.events);
        assertNotNull(app.getSharedPreferences("stars_shared_prefs", 0).getString("init_config", null));

        // The saved config gives slot inter the sy-inter and ptg-inter suppliers, and 100 beats
        // 50.
        StandInAds.fill("sy-inter", 100);
        StandInAds.fill("ptg-inter", 50);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SAAdInterstitial ad = SAAdManager.createInterstitialAd(activity, "inter");
        ad.setADListener(recorder);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("succeed", recorder.events.get(2));
        assertEquals(100, ad.getECPM());
    }

    @Test
    public void initWithTheServerDownFailsAndASavedConfigServesAtOnce() throws Exception {
        // With INIT_URL cleared in tearDown, this init reaches no server and fails with 9900.
        SdkInitializer.sdk.init(app, "sa-demo", recorder);
        awaitEvents(1);
        // The config is written with commit() so it is stored before the next init, which reports
        // success without any awaitEvents, so it answers synchronously from the saved copy.
        app.getSharedPreferences("stars_shared_prefs", 0).edit()
                .putString("init_config", "{\"code\":0,\"data\":{\"slots\":[]}}").commit();
        SdkInitializer.sdk.init(app, "sa-demo", recorder);
        assertEquals(Arrays.asList("init failed 9900", "init"), recorder.events);
    }
}
