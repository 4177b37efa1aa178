/*
 * Gives each ad test a StarsAdxServer on a free port and points the SDK's bid URL at it through a
 * system property. It then initialises SelvaVioSDK and opens a plain Activity. The test itself
 * acts as every listener, so each callback lands in events as a short string such as "loaded" or
 * "click 0". The helpers let tests wait on work done on other threads: await polls while draining
 * the main looper, hit scans the server's request log, and idleFor advances the looper clock to
 * fire delayed tasks. After each test the server stops, the property is cleared and StandInAds is
 * reset.
 */
package com.selvavio.open.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.standin.StarsAdxServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInAds;

/** The SDK initialised against a stand-in ADX server; every ad event recorded by name. */
public abstract class StarsAdxTestBase implements StarsAdManage.StarsBannerListener, StarsAdManage.StarsNativeListener,
        StarsAdManage.StarsNativeExpressListener, StarsAdManage.StarsSplashListener, StarsBannerAd.BannerAdListener {
    protected StarsAdxServer server;
    protected Activity activity;
    protected ActivityController<Activity> controller;
    /**
     * Callbacks may arrive while a test reads the list; a copy-on-write list lets both happen
     * without locking.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the most recent ad handed to any load-success callback, of whichever type; tests cast
     * it.
     */
    protected Object loaded;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs do not collide.
        server = StarsAdxServer.start(0);
        System.setProperty(CoreConstant.ADX_URL_PROPERTY, server.url());
        // Init comes after the property is set, so bid requests go to this server.
        SelvaVioSDK.init(RuntimeEnvironment.getApplication(), 7);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(CoreConstant.ADX_URL_PROPERTY);
        StandInAds.reset();
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 20 ms, about four seconds. On time-out it returns quietly, and
        // the caller's next assertion reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs callbacks posted to the main thread, which is where results are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void awaitHit(String prefix) throws InterruptedException {
        await(() -> hit(prefix) != null);
    }

    /**
     * Returns the first recorded request line starting with prefix, for example "GET
     * /win?aid=ad-101-1&price=350" for "GET /win", or null when none has arrived.
     */
    protected String hit(String prefix) {
        for (String hit : server.hits) {
            if (hit.startsWith(prefix)) return hit;
        }
        return null;
    }

    protected void idleFor(long ms) {
        // Moves the paused main looper's clock forward by ms and runs the tasks that come due,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Records only the error code, so a failure reads like "fail 20001".
     */
    private void fail(StarsAdError e) { events.add("fail " + e.getCode()); }

    public void onBannerLoadFail(StarsAdError e) { fail(e); }
    public void onBannerLoadSuccess(StarsBannerAd ad) { loaded = ad; events.add("loaded"); }
    public void onBannerAdShow() { events.add("show"); }
    public void onBannerAdClick() { events.add("click"); }
    public void onBannerAdShowError(StarsAdError e) { events.add("show error " + e.getCode()); }
    public void onNativeLoadFail(StarsAdError e) { fail(e); }
    public void onNativeLoadSuccess(ad.interstitial.NativeAdImpl ad) { loaded = ad; events.add("loaded"); }
    public void onNativeExpressLoadFail(StarsAdError e) { fail(e); }
    public void onNativeExpressLoadSuccess(ad.interstitial.NativeExpressAdImpl ad) { loaded = ad; events.add("loaded"); }
    public void onNativeExpressShow() { events.add("show"); }
    public void onNativeExpressClick() { events.add("click"); }
    public void onNativeExpressClose() { events.add("close"); }
    public void onSplashLoadFail(StarsAdError e) { fail(e); }
    public void onSplashLoadSuccess(ad.interstitial.SplashAd2 ad) { loaded = ad; events.add("loaded"); }
    public void onSplashShow() { events.add("show"); }
    public void onSplashClick(int type) { events.add("click " + type); }
    /**
     * Records both flags, so a skip reads "close true false" and a countdown end reads "close
     * false true".
     */
    public void onSplashClose(boolean skipped, boolean timeOver) { events.add("close " + skipped + " " + timeOver); }
}
