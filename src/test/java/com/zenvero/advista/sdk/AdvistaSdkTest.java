/*
 * Tests the ad SDK's load, show, click and close flows for interstitial, splash and reward ads,
 * with fills configured through StandInAds. The Events listener records every callback as a name,
 * in order, and keeps the loaded TemplateAd so a test can drive it through its controller proxy.
 * Loads complete only when the main looper is idled, and reward timing is checked by advancing the
 * looper clock in exact steps. tearDown resets StandInAds so that fills set in one test do not
 * leak into the next.
 */
package com.zenvero.advista.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.ad.listener.RewardAdListener;
import com.zenvero.advista.mob.ad.listener.RewardInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class AdvistaSdkTest {
    private Activity activity;
    private final Events events = new Events();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInAds.reset();
    }

    @Test
    public void interstitialLoadsAtItsPriceShowsOverTheActivityAndCloses() {
        // Gives inter-1 a fill priced at 120, which is read back below as the eCPM.
        StandInAds.fill("inter-1", 120);
        AdvistaSdk.getInstance().loadInterstitialAd(activity, params("inter-1"), events);
        idle();
        assertEquals(List.of("loaded", "ready"), events.names);
        assertEquals(120, events.ad.getAdControllerProxy().getECPM());
        assertTrue(events.ad.getAdControllerProxy().isReady());

        ViewGroup content = activity.findViewById(android.R.id.content);
        events.ad.getAdControllerProxy().showAd();
        // The shown ad is the last child added to the activity's content view.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        // Clicking the ad view counts as a click, and child 1 of that view acts as its close
        // control, so the expected order is clicked, then closed.
        adView.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "ready", "exposure", "clicked", "closed"), events.names);
        // Closing removes the ad view from the content view and leaves the ad not ready.
        assertEquals(-1, content.indexOfChild(adView));
        assertFalse(events.ad.getAdControllerProxy().isReady());

        // A second show after the close must fail, and it arrives as the sixth event.
        events.ad.getAdControllerProxy().showAd();
        assertEquals("showError", events.names.get(5));
    }

    @Test
    public void splashShowsInItsContainerAndItsButtonSkips() {
        AdvistaSdk.getInstance().loadSplashAd(activity, params("splash-1"), events);
        idle();
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        events.ad.getAdControllerProxy().showAd(container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(List.of("loaded", "ready", "exposure", "skipped"), events.names);
        // Skipping removes the splash view from its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardIsVerifiedOnlyAfterTheAdRanItsTime() {
        AdvistaSdk.getInstance().loadRewardAd(activity, params("reward-1"), events);
        idle();
        events.ad.getAdControllerProxy().showAd();
        // At 4999 ms after the show there is no reward yet. One more millisecond reaches 5000 ms,
        // and the reward then comes valid on the close, before closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(List.of("loaded", "ready", "exposure"), events.names);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        events.ad.getAdControllerProxy().closeAd();
        assertEquals(List.of("loaded", "ready", "exposure", "reward:true", "closed"), events.names);
    }

    @Test
    public void rewardAdRemovedBeforeItsTimeIsSkippedWithoutAReward() {
        AdvistaSdk.getInstance().loadRewardAd(activity, params("reward-1"), events);
        idle();
        events.ad.getAdControllerProxy().showAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Removes the ad's view after 1 s, then lets 5 s pass. Even past the 5000 ms mark the ad
        // must report skipped and never a reward.
        content.removeViewAt(content.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("loaded", "ready", "exposure", "skipped"), events.names);
    }

    @Test
    public void noFillAnswersALoadError() {
        // With no fill the load fails with code 2001, and onAdLoaded is never called.
        StandInAds.noFill("inter-2");
        AdvistaSdk.getInstance().loadInterstitialAd(activity, params("inter-2"), events);
        idle();
        assertEquals(List.of("loadError:2001"), events.names);
    }

    private static AdLoadParams params(String sposId) {
        // Every test uses a 5000 ms load timeout.
        return new AdLoadParams.Builder().setSposId(sposId).setLoadTimeOut(5000).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records each callback as a short name, adding the error code to load errors and the validity
     * flag to rewards. ad stays null until a load succeeds.
     */
    private static final class Events implements RewardAdListener {
        final List<String> names = new ArrayList<>();
        TemplateAd ad;

        @Override public void onLoadError(int code, String message) { names.add("loadError:" + code); }
        @Override public void onAdLoaded(TemplateAd templateAd) { ad = templateAd; names.add("loaded"); }
        @Override public void onResourceReady() { names.add("ready"); }
        @Override public void onAdExposureFailed(int code, String message) { names.add("exposureFailed"); }
        @Override public void onShowError(int code, String message) { names.add("showError"); }
        @Override public void onAdExposure() { names.add("exposure"); }
        @Override public void onAdClicked() { names.add("clicked"); }
        @Override public void onAdClosed() { names.add("closed"); }
        @Override public void onAdSkipped() { names.add("skipped"); }
        @Override public void onRewardVerify(RewardInfo info) { names.add("reward:" + info.isRewardValid()); }
    }
}
