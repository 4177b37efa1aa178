/*
 * Starts TosinSDK against the TosinStandInServer from SharedServer and records every InitListener
 * result in heard. initAndAwait clears heard, calls init and waits until a result arrives. The
 * tests check that the app hears exactly one result while several networks start, and that a
 * cached config spares a second fetch. They also check that a down server falls back to the cache
 * or fails, that one network's failure lets another succeed, and that init fails after three
 * seconds when no network starts.
 */
package com.tosin.sdk.initsdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tosin.sdk.datasource.bean.SdkEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.SharedServer;
import standin.server.TosinStandInServer;
import unnamed.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class TosinSDKTest {
    /**
     * Every result the listener hears, kept in order so tests can assert that only one arrives.
     */
    private final List<String> heard = new ArrayList<>();
    private final InitListener listener = new InitListener() {
        @Override
        public void onSuccess() {
            heard.add("success");
        }

        @Override
        public void onInitFail(String msg) {
            heard.add("fail " + msg);
        }
    };
    private Application app;
    private TosinStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SharedServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    private void initAndAwait(String appId) throws InterruptedException {
        // Clearing first means each call's wait and assertions see only that init's result.
        heard.clear();
        TosinSDK.init(app, appId, listener);
        SharedServer.await(() -> !heard.isEmpty());
    }

    @Test
    public void initStartsCsjAndReportsTheDevice() throws Exception {
        initAndAwait("10001");
        assertEquals(List.of("success"), heard);
        assertTrue(TosinSDK.isInitSuccess.get());
        // The first DEVICE report carries the appId and a non-empty deviceId.
        JsonObject device = server.received(TosinStandInServer.DEVICE).get(0);
        assertEquals("10001", device.get("appId").getAsString());
        assertFalse(device.get("deviceId").getAsString().isEmpty());
        // the other networks start too, and the app hears only one result
        SharedServer.await(() -> TosinSDK.getInitManager().getInitSuccessList().size() == 6);
        assertTrue(TosinSDK.getInitManager().getInitSuccessList().containsAll(List.of(SdkEnum.TYPE_CSJ_MEDIA,
                SdkEnum.TYPE_GDT, SdkEnum.TYPE_KS, SdkEnum.TYPE_SigMob, SdkEnum.TYPE_TopOn, SdkEnum.TYPE_RuiShi)));
        assertEquals(List.of("success"), heard);
        // a second start within cacheExpire minutes uses the cached config without a fetch
        initAndAwait("10001");
        assertEquals(List.of("success"), heard);
        assertEquals(1, server.received(TosinStandInServer.INIT).size());
    }

    @Test
    public void serverDownUsesTheCachedConfigElseFails() throws Exception {
        SharedServer.down();
        try {
            initAndAwait("10001");
            // With the server down and no cached config, init fails and isInitSuccess stays false.
            // The heard text doubles as the assertion message.
            assertTrue(heard.get(0), heard.get(0).startsWith("fail"));
            assertFalse(TosinSDK.isInitSuccess.get());
            SharedServer.up();
            // This start succeeds and caches the config for 10001.
            initAndAwait("10001");
            // the cached copy has expired, so a fetch is tried and fails
            CacheStore.getInstance(app).putLong("cace_expire_10001", 1).commit();
            SharedServer.down();
            initAndAwait("10001");
            // The fetch fails, yet the app hears success, because the expired cached copy is still
            // used as a fallback.
            assertEquals(List.of("success"), heard);
        } finally {
            // Restoring the server in finally keeps a failed assertion from leaving the shared
            // server down.
            SharedServer.up();
        }
    }

    @Test
    public void csjFailureLetsAnotherNetworkSucceed() throws Exception {
        initAndAwait("10002");
        assertEquals(List.of("success"), heard);
        // For 10002, only TYPE_SigMob succeeds, yet the app still hears a single success.
        assertEquals(List.of(SdkEnum.TYPE_SigMob), TosinSDK.getInitManager().getInitSuccessList());
        // after another app's fetch, 10002 starts from its own cached config again
        initAndAwait("10001");
        initAndAwait("10002");
        // Data for both apps is now kept side by side, and the three starts made only two INIT
        // fetches.
        assertEquals(2, TosinSDK.getInitManager().getAppThirdData().size());
        assertEquals(2, server.received(TosinStandInServer.INIT).size());
    }

    @Test
    public void failsAfterThreeSecondsWhenNoNetworkStarts() throws Exception {
        heard.clear();
        TosinSDK.init(app, "10003", listener);
        // Waits until the config has been applied with no third-party entries, so no network can
        // start and only the timeout can answer.
        SharedServer.await(() -> TosinSDK.getInitManager() != null
                && TosinSDK.getInitManager().getAppThirdData() != null
                && TosinSDK.getInitManager().getAppThirdData().isEmpty());
        // At 2900 ms nothing is heard. Another 200 ms crosses the three-second mark, and the
        // single failure arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("fail no network SDK started"));
    }
}
