/*
 * Loads a banner for space 4001 through TapAdManager, attaches its view to an activity, and drives
 * its call-to-action button first to download the app and then to install it. Each test gets a
 * fresh TapAdServer. Both listeners write into one list, so the order of show, click and close
 * callbacks can be asserted. The test checks the view, the download state, the notification and
 * the events the server received.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import java.util.Map;

import standin.StandInAds;
import standin.TapAdServer;

@RunWith(RobolectricTestRunner.class)
public class TapBannerDownloadTest {
    /**
     * Started fresh before each test and read by the assertions that wait for posted events.
     */
    private TapAdServer server;

    @Before
    public void setUp() throws Exception {
        server = TapAdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears every StandInAds fill so the next test starts with none.
        StandInAds.reset();
    }

    @Test
    public void bannerShowsAndItsButtonDownloadsTheApp() throws Exception {
        StandInAds.fill("4001", 80);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener hand the loaded ad back to the test
        // body.
        BannerAdImpl[] loaded = new BannerAdImpl[1];
        List<String> events = new ArrayList<>();
        TapAdManager.get().createAdNative(activity).loadBannerAd(new AdRequest.Builder().withSpaceId(4001).build(),
                new TapAdNative.BannerAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onBannerAdLoad(TapBannerAd ad) { loaded[0] = (BannerAdImpl) ad; }
                });
        // The load completes asynchronously, so the test waits until the listener has stored the
        // ad.
        TapAdTesting.await(() -> loaded[0] != null);
        BannerAdImpl ad = loaded[0];
        // Set before the view is attached, so the show callbacks are recorded.
        ad.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
            public void onAdValidShow() { events.add("validShow"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View banner = ad.getBannerView(activity);
        // -1 is MATCH_PARENT for the width; the height is 150 px.
        root.addView(banner, new FrameLayout.LayoutParams(-1, 150));
        // Moving the main looper clock by 2 s lets the valid-show callback follow the show
        // callback. The exact list also proves no error, click or close fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("show", "validShow"), events);
        TapAdTesting.await(() -> !server.events("track").isEmpty());

        // The first click starts the download; the test waits for
        // DownloadPresenter.STATUS_COMPLETE.
        ad.controller.endCardView.ctaView.performClick();
        TapAdTesting.await(() -> ad.presenter.getDownloadStatus() == DownloadPresenter.STATUS_COMPLETE);
        assertEquals("安装", ad.controller.endCardView.ctaView.getText().toString());
        assertTrue(AdInstallChecker.hasCachedApk(activity, ad.adInfo));
        // A delta of 0 requires the icon's progress overlay to target exactly 1.
        assertEquals(1f, ad.controller.endCardView.appIconView.progressOverlay.target, 0f);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // the installer gets the APK through the SDK's file provider
        ad.controller.endCardView.ctaView.performClick();
        // The second click, on a completed download, starts the installer activity.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Both events are posted asynchronously, so the test waits for each before reading its
        // first entry.
        TapAdTesting.await(() -> !server.events("95cbc47a").isEmpty() && !server.events("ad_click").isEmpty());
        Map<String, Object> initiated = server.events("95cbc47a").get(0);
        assertEquals("com.example.standin4001", initiated.get("package_name"));
        assertTrue(initiated.get("download_url").toString().endsWith(ad.adInfo.trackId + ".apk"));
        assertEquals("BannerAd", initiated.get("ad_type"));
        Map<String, Object> click = server.events("ad_click").get(0);
        // The click event records the button state from the first click, before any download had
        // started.
        assertEquals("idle", click.get("button_state"));
        assertEquals(ad.adInfo.trackId, click.get("track_id"));

        // Closing fires the close callback last and removes the banner from the root.
        ad.close();
        assertEquals("close", events.get(events.size() - 1));
        assertEquals(0, root.getChildCount());
    }
}
