/*
 * Tests the HX ad API: splash, reward video and native ads loaded from StandInAds slots. Loads
 * complete during a plain main-looper idle, so no polling is needed. Interaction listeners append
 * to one events list, so the order of show, click, skip, reward and close is checked directly. Win
 * notices are read from AdServer. StandInAds is reset after each test, because its slot settings
 * are static.
 */
package com.welbetia.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.welbetia.sdk.api.natives.HXNativeAd;
import com.welbetia.sdk.api.natives.HXNativeAdListener;
import com.welbetia.sdk.api.natives.HXNativeAdRequest;
import com.welbetia.sdk.api.natives.HXNativeAdResponse;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAd;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdInteractionListener;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdListener;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdRequest;
import com.welbetia.sdk.api.splash.HXSplashAd;
import com.welbetia.sdk.api.splash.HXSplashAdInteractionListener;
import com.welbetia.sdk.api.splash.HXSplashAdListener;
import com.welbetia.sdk.api.splash.HXSplashAdRequest;
import com.welbetia.sdk.core.net.AdServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class HXAdsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own Activity and events
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        StandInAds.reset();
    }

    private final HXSplashAdInteractionListener splashEvents = new HXSplashAdInteractionListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdShowError(AdError error) { events.add("showError"); }
        public void onAdClick() { events.add("click"); }
        public void onAdSkip() { events.add("skip"); }
        public void onAdClose() { events.add("close"); }
    };

    /**
     * Runs all queued main-looper tasks; here that is enough for loads and callbacks to finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLoadsShowsInContainerAndSkips() {
        StandInAds.fill("hx-splash", 120);
        HXSplashAd[] loaded = new HXSplashAd[1];
        HXSplashAd ad = new HXSplashAd(activity, new HXSplashAdRequest.Builder().setSlotId("hx-splash").setMute(true).build(),
                new HXSplashAdListener() {
                    @Override
                    public void onAdLoadSuccess(HXSplashAd hxSplashAd) {
                        loaded[0] = hxSplashAd;
                    }

                    @Override
                    public void onAdLoadError(AdError error) {
                        events.add("error");
                    }
                });
        ad.loadAd();
        idle();
        assertTrue(ad.isReady());
        assertEquals(120, loaded[0].getECPM(), 0);
        ad.setInteractionListener(splashEvents);
        // Reporting a win at 150 sends the notice "hx-splash win 150.0 0", checked at the end.
        ad.win(150);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.showAd(container);
        idle();
        // After it is shown, the ad is no longer ready, which is why the second showAd below
        // reports showError.
        assertFalse(ad.isReady());
        container.getChildAt(0).performClick();
        idle();
        ad.showAd(container);
        ((com.welbetia.sdk.core.ad.HXAdView) container.getChildAt(0)).close();
        idle();
        assertEquals(List.of("show", "click", "showError", "skip", "close"), events);
        assertTrue(AdServer.notices().contains("hx-splash win 150.0 0"));
    }

    @Test
    public void splashCountsDownAndEndsItself() {
        StandInAds.fill("hx-splash", 10);
        // A null load listener is accepted; the ad still loads and can be shown.
        HXSplashAd ad = new HXSplashAd(activity, new HXSplashAdRequest.Builder().setSlotId("hx-splash").build(), null);
        ad.loadAd();
        idle();
        ad.setInteractionListener(splashEvents);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.showAd(container);
        // Waiting one second past SECONDS lets the countdown end the splash by itself: close
        // without skip, and an empty container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(HXSplashAd.SECONDS + 1));
        assertEquals(List.of("show", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardPlaysItsVideoToTheRewardThenCloses() {
        StandInAds.fill("hx-reward", 80);
        // Gives the reward's video a 15000 ms duration, so 16 virtual seconds below play it to its
        // end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("standin-hx-video/hx-reward.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 10));
        HXRewardVideoAd ad = new HXRewardVideoAd(activity, new HXRewardVideoAdRequest.Builder().setSlotId("hx-reward").build(),
                new HXRewardVideoAdListener() {
                    public void onAdLoadError(AdError error) { events.add("error"); }
                    public void onAdLoadSuccess(HXRewardVideoAd loaded) { events.add("loaded"); }
                });
        ad.setInteractionListener(new HXRewardVideoAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdShowError(AdError error) { events.add("showError"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onUserRewarded() { events.add("reward"); }
            public void onVideoAdPlayStart() { events.add("start"); }
            public void onVideoAdPlayEnd() { events.add("end"); }
            public void onVideoAdPlayError(AdError error) { events.add("playError"); }
        });
        ad.loadAd();
        idle();
        ad.showAd(activity);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        ((com.welbetia.sdk.core.ad.HXAdView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).close();
        idle();
        // Playback reports start then end, the reward follows the end, and close comes only from
        // the manual close.
        assertEquals(List.of("loaded", "show", "start", "end", "reward", "close"), events);
    }

    @Test
    public void nativeAnswersItsResponsesAndNoFillAnError() {
        StandInAds.fill("hx-feed", 30);
        StandInAds.noFill("hx-none");
        List<Object> answers = new ArrayList<>();
        HXNativeAdListener listener = new HXNativeAdListener() {
            public void onAdLoadError(AdError error) { answers.add(error.getCode()); }
            public void onAdLoadSuccess(List<HXNativeAdResponse> responses) { answers.add(responses.get(0).getECPM()); }
        };
        new HXNativeAd(activity, new HXNativeAdRequest.Builder().setSlotId("hx-feed").build(), listener).loadAd();
        new HXNativeAd(activity, new HXNativeAdRequest.Builder().setSlotId("hx-none").build(), listener).loadAd();
        // Answers follow the order of the calls because all three finish in one idle: 30.0 for the
        // filled slot, 2001 for no fill, and 2002 for an empty slot id.
        new HXNativeAd(activity, new HXNativeAdRequest.Builder().setSlotId("").build(), listener).loadAd();
        idle();
        assertEquals(List.of(30.0, 2001, 2002), answers);
    }
}
