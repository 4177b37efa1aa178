/*
 * Resets the SDK's static instances and StandInAds, starts a ValnoLixAdServer, points AdSettings
 * at it and initialises ValnoLixAdSdk for app1 on the Robolectric application, blocking until init
 * succeeds. await is the shared polling helper: it drains the main looper, checks the condition
 * and sleeps, so callbacks posted from worker threads get run.
 */
package com.valnolix.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.utils.AdSpaceManager;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.SdkInitializer;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.StandInAds;
import standin.ValnoLixAdServer;

/** Starts the stand-in ad server and inits the SDK on this test's application. */
public final class ValnoLixTestSupport {
    private ValnoLixTestSupport() {
    }

    public static ValnoLixAdServer startSdk() throws Exception {
        StandInAds.reset();
        // The static instance fields are cleared before init, so none of them holds an instance
        // from an earlier test when this SDK starts.
        ImageLoader.instance = null;
        NetworkMonitor.instance = null;
        SdkInitializer.instance = null;
        AdSpaceManager.instance = null;
        ValnoLixAdServer server = ValnoLixAdServer.start();
        // Set before init so that init talks to this server.
        AdSettings.setServerUrl(server.baseUrl());
        AtomicBoolean ready = new AtomicBoolean();
        ValnoLixAdSdk.init(RuntimeEnvironment.getApplication(), "app1", new ValnoLixAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                ready.set(true);
            }

            // A failed init leaves ready false, so the await ends in the timed-out assertion.
            @Override
            public void onFail(int code, String msg) {
            }
        });
        await(ready::get);
        return server;
    }

    /** Runs the main looper until the condition holds (answers come from worker threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about five seconds plus idling time, before
        // the final check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // A last check after the loop, so a condition that turned true during the final sleep
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
