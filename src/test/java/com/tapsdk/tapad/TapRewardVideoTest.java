/*
 * Drives reward-video ads through load, show and close against a TapAdServer started for each
 * test. Every listener callback is recorded as a string in events, so each test can compare the
 * exact sequence. load waits for any new callback, and onRewardVideoCached keeps the ad in cached.
 * showing() then shows that ad from a host activity and builds TapRewardActivity from the intent
 * this started, so load must come first. The tests cover a full rewarded play, a skip, error
 * codes, leaving mid-video and an empty server answer.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;
import standin.TapAdServer;

@RunWith(RobolectricTestRunner.class)
public class TapRewardVideoTest {
    private TapAdServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by onRewardVideoCached, and the show helpers dereference it, so they fail if the
     * load never cached an ad.
     */
    private TapRewardVideoAd cached;

    @Before
    public void setUp() throws Exception {
        server = TapAdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        StandInAds.reset();
    }

    private void load(long spaceId) throws Exception {
        TapAdManager.get().createAdNative(RuntimeEnvironment.getApplication()).loadRewardVideoAd(
                new AdRequest.Builder().withSpaceId(spaceId).withUserId("u1").withExtra1("{\"k\":1}").build(),
                new TapAdNative.RewardVideoAdListener() {
                    public void onRewardVideoAdLoad(TapRewardVideoAd ad) { events.add("load"); }
                    public void onError(int code, String message) { events.add("error:" + code); }
                    public void onRewardVideoCached(TapRewardVideoAd ad) { cached = ad; }
                });
        // Counting events first lets a second load in the same test wait for its own callback
        // instead of returning on the first load's.
        int before = events.size();
        TapAdTesting.await(() -> events.size() > before);
    }

    private final TapRewardVideoAd.RewardAdInteractionListener recorder = new TapRewardVideoAd.RewardAdInteractionListener() {
        public void onAdValidShow(TapRewardVideoAd ad) { events.add("validShow"); }
        public void onAdShow(TapRewardVideoAd ad) { events.add("show"); }
        public void onAdClick(TapRewardVideoAd ad) { events.add("click"); }
        public void onAdClose(TapRewardVideoAd ad) { events.add("close"); }
        public void onVideoComplete(TapRewardVideoAd ad) { events.add("complete"); }
        public void onVideoError(TapRewardVideoAd ad) { events.add("videoError"); }
        public void onRewardVerify(TapRewardVideoAd ad, boolean verify, int type, String name, int code, String data) {
            // In these tests, data echoes the extra1 JSON from the request, which lets assertions
            // match the exact reward string.
            events.add("reward:" + verify + ":" + data);
        }
        public void onSkippedVideo(TapRewardVideoAd ad) { events.add("skip"); }
    };

    private TapRewardActivity show() {
        return showing().get();
    }

    private ActivityController<TapRewardActivity> showing() {
        cached.setRewardAdInteractionListener(recorder);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Called twice on purpose, because the second call falls inside the debounce window and
        // must start nothing.
        cached.showRewardVideoAd(host);
        cached.showRewardVideoAd(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNull("a second show within the debounce window starts nothing", shadowOf(host).getNextStartedActivity());
        // Robolectric records started activities without launching them, so the reward activity is
        // built from the captured intent.
        return Robolectric.buildActivity(TapRewardActivity.class, started).setup();
    }

    @Test
    public void rewardVideoLoadsPlaysRewardsAndCloses() throws Exception {
        StandInAds.fill("1001", 250);
        load(1001);
        // The 250 passed to StandInAds.fill comes back as the price.
        assertEquals(250, cached.getPrice());
        assertTrue(cached.isValid());
        TapRewardActivity activity = show();
        // Advancing one second past VIDEO_SECONDS lets the video run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TapRewardActivity.VIDEO_SECONDS + 1));

        // Clicking the reward dialog finishes the activity, which is why close comes last.
        activity.rewardDialog.getView().performClick();
        assertEquals(List.of("load", "show", "validShow", "complete", "reward:true:{\"k\":1}", "close"), events);
        assertTrue(activity.isFinishing());
        TapAdTesting.await(() -> !server.events("exposure").isEmpty());
        // The exposure payload carries, after its user= marker, the id given to withUserId.
        assertEquals("u1", server.events("exposure").get(0).get("payload").toString().split("user=")[1]);
    }

    @Test
    public void skippingBeforeTheEndGivesNoReward() throws Exception {
        load(1003);
        TapRewardActivity activity = show();
        // Clicking the countdown before the end skips the video, so neither complete nor a reward
        // is heard.
        activity.countdown.performClick();
        assertEquals(List.of("load", "show", "validShow", "skip", "close"), events);
        // dispose unregisters the ad's callbacks, leaving AdCallbackRegistry empty.
        cached.dispose();
        assertTrue(AdCallbackRegistry.entries.isEmpty());
    }

    @Test
    public void noFillAndInvalidSpaceReportErrors() throws Exception {
        // A noFill space answers with error 20001, while space 0 is rejected with
        // ERROR_INVALID_SPACE, in that order.
        StandInAds.noFill("1002");
        load(1002);
        load(0);
        assertEquals(List.of("error:20001", "error:" + AdNativeImpl.ERROR_INVALID_SPACE), events);
    }

    @Test
    public void leavingTheScreenMidVideoHoldsTheCountdownUntilItComesBack() throws Exception {
        load(1003);
        ActivityController<TapRewardActivity> screen = showing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pausing, saving state and stopping mimics leaving the screen. Ten more seconds then pass
        // without complete, so the countdown is held.
        screen.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(events.contains("complete"));

        // After coming back, a full VIDEO_SECONDS plus one second still reaches the reward.
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TapRewardActivity.VIDEO_SECONDS + 1));
        assertTrue(events.contains("reward:true:{\"k\":1}"));
    }

    @Test
    public void anEmptyAnswerReportsABadAnswer() throws Exception {
        // Port 0 lets the system pick a free port. Every request gets a 200 with length -1, which
        // means no response body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        try {
            // The tapsdk.base.url property directs this load to the empty server instead of
            // TapAdServer.
            System.setProperty("tapsdk.base.url", "http://127.0.0.1:" + empty.getAddress().getPort());
            load(1001);
            assertEquals(List.of("error:" + AdNativeImpl.ERROR_BAD_ANSWER), events);
        } finally {
            // Stopping with delay 0 in finally frees the port at once, even when the assertion
            // fails.
            empty.stop(0);
        }
    }
}
