/*
 * Checks splash, interstitial and feed ads against a TapAdServer and a fresh host activity, both
 * set up before each test, and appends listener callbacks to events. showSplash holds the shared
 * path: load a space, attach the listener, make the container the content view and show, returning
 * once show is heard. The splash tests check timing, price, exposure orientation and click
 * handling, including a space the server reshapes. The interstitial test clicks through a shake,
 * and the feed test checks its overlay after attachment.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;
import standin.TapAdServer;

@RunWith(RobolectricTestRunner.class)
public class TapSplashInterstitialTest {
    private TapAdServer server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TapAdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        StandInAds.reset();
    }

    /** Loads the space's splash and shows it in the activity's container. */
    private TapSplashAd showSplash(long spaceId, FrameLayout container) throws Exception {
        // A single-slot array lets the listener hand the ad out of the callback.
        TapSplashAd[] loaded = new TapSplashAd[1];
        TapAdManager.get().createAdNative(activity).loadSplashAd(new AdRequest.Builder().withSpaceId(spaceId).build(),
                new TapAdNative.SplashAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onSplashAdLoad(TapSplashAd ad) { loaded[0] = ad; }
                });
        // Load callbacks arrive asynchronously, so the test waits before using the ad.
        TapAdTesting.await(() -> loaded[0] != null);
        loaded[0].setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdSkip() { events.add("skip"); }
            public void onAdClick() { events.add("click"); }
            public void onAdTimeOver() { events.add("timeOver"); }
            public void onAdValidShow() { events.add("validShow"); }
        });
        // Making the container the content view first attaches it to the window before show adds
        // the splash.
        activity.setContentView(container);
        loaded[0].show(container);
        // Show is reported only once the splash image has loaded, so the helper waits for it.
        TapAdTesting.await(() -> events.contains("show"));
        return loaded[0];
    }

    @Test
    public void splashShowsWhenItsImageLoadsAndEndsOnTimeOver() throws Exception {
        // Fills space 2001 with 120, the value getPrice returns later.
        StandInAds.fill("2001", 120);
        FrameLayout container = new FrameLayout(activity);
        TapSplashAd ad = showSplash(2001, container);
        TapAdTesting.await(() -> !server.events("exposure").isEmpty());
        // A space the server has not shaped reports portrait exposure.
        assertEquals("portrait", server.events("exposure").get(0).get("orientation"));
        // Moving one second past BaseSplashAd.SECONDS lets the countdown run out into timeOver
        // after show and validShow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BaseSplashAd.SECONDS + 1));
        assertEquals(List.of("show", "validShow", "timeOver"), events);
        assertEquals(120, ad.getPrice());
        // dispose removes the splash from the container.
        ad.dispose();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aSplashClickDownloadsItsAppAsTheBannerDoes() throws Exception {
        ((SplashAdImpl) showSplash(2002, new FrameLayout(activity))).splashView.performClick();
        // The click starts the same download report as the banner's, tagged with ad_type SplashAd.
        TapAdTesting.await(() -> !server.events("95cbc47a").isEmpty());
        assertEquals("SplashAd", server.events("95cbc47a").get(0).get("ad_type"));
    }

    @Test
    public void theServerShapesASpaceAsALandscapeH5SplashThatOpensItsLanding() throws Exception {
        // The server shapes 2003 so that its click opens a fragment tagged landing and its
        // exposure reports landscape.
        server.shape("2003", 1, 3);
        ((SplashAdImpl) showSplash(2003, new FrameLayout(activity))).splashView.performClick();
        // The landing fragment is added asynchronously, so the test waits for it before checking
        // the exposure.
        TapAdTesting.await(() -> activity.getFragmentManager().findFragmentByTag("landing") != null);
        TapAdTesting.await(() -> !server.events("exposure").isEmpty());
        assertEquals("landscape", server.events("exposure").get(0).get("orientation"));
    }

    @Test
    public void interstitialShowsAndAShakeClicksIt() throws Exception {
        // A single-slot array carries the ad out of the load callback.
        InterstitialAdImpl[] loaded = new InterstitialAdImpl[1];
        TapAdManager.get().createAdNative(activity).loadInterstitialAd(new AdRequest.Builder().withSpaceId(3001).build(),
                new TapAdNative.InterstitialAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onInterstitialAdLoad(TapInterstitialAd ad) { loaded[0] = (InterstitialAdImpl) ad; }
                });
        TapAdTesting.await(() -> loaded[0] != null);
        loaded[0].setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdValidShow() { events.add("validShow"); }
            public void onAdError() { events.add("error"); }
            public void onAdClose() { events.add("close"); }
            public void onAdClick() { events.add("click"); }
        });
        // show puts up a dialog on the activity, which must be showing before the shake.
        loaded[0].show(activity);
        assertTrue(loaded[0].dialog.isShowing());
        // onShake is called directly, with the axis 9, value 40 and threshold 30 that
        // ShakeDetector2 reports in the device test, so no sensor is needed.
        loaded[0].onShake(9, 40f, 30f);
        loaded[0].close();
        // The shake counts as a click, and close follows it.
        assertEquals(List.of("show", "validShow", "click", "close"), events);
        TapAdTesting.await(() -> !server.events("ad_click").isEmpty());
        // The shake-click is reported with interaction_type download, and the download report is
        // tagged InterstitialAd.
        assertEquals("download", server.events("ad_click").get(0).get("interaction_type"));
        TapAdTesting.await(() -> !server.events("95cbc47a").isEmpty());
        assertEquals("InterstitialAd", server.events("95cbc47a").get(0).get("ad_type"));
    }

    @Test
    public void feedAdBuildsItsOverlayOnceAttached() throws Exception {
        TapFeedAd[] loaded = new TapFeedAd[1];
        TapAdManager.get().createAdNative(activity).loadFeedAd(new AdRequest.Builder().withSpaceId(5001).build(),
                new TapAdNative.FeedAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onFeedAdLoad(TapFeedAd ad) { loaded[0] = ad; }
                });
        TapAdTesting.await(() -> loaded[0] != null);
        // getAdView returns a FrameLayout whose overlay is built only once the view is attached.
        FrameLayout view = (FrameLayout) loaded[0].getAdView(activity);
        activity.setContentView(view);
        // Idling runs the work queued on attachment, which adds the overlay as the second child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.getChildCount());
        assertTrue(((FeedAdImpl) loaded[0]).overlay.isAttachedToWindow());
    }
}
