/*
 * Runs the public ad API from SAAllianceAdSdk end to end for reward, video reward, interstitial,
 * splash and express feed positions. Prices and fills are set through StandInAds, and tracking
 * hits are read from AdServer. Most listeners are dynamic proxies that record every callback name
 * in order and keep the ads handed to load callbacks, which the tests then cast and drive. Screens
 * requested through startActivity are rebuilt from the recorded intent with Robolectric, and their
 * views are searched for a VideoView or for a text to click. Static settings changed by a test are
 * put back after each one.
 */
package com.seldenix.ssp.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.raldador.templatesdk.ad.impl.WebViewActivity;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.core.features.FeatureManager;
import com.seldenix.ssp.ad.core.features.ShakeListener;
import com.seldenix.ssp.ad.core.impl.AdActivity;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.storage.SpManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVideoView;

import standin.StandInAds;
import standin.server.SharedServer;

@RunWith(RobolectricTestRunner.class)
public class SAAllianceAdTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object> loaded = new ArrayList<>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        StandInAds.reset();
        // The feed test sets interactionType to 1, and putting it back to 0 keeps that value from
        // reaching later tests.
        AdServer.interactionType = 0;
    }

    /** A listener that records each callback's name and keeps the loaded ads. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            events.add(method.getName());
            // Only callbacks whose name ends in Load and that have arguments add to loaded. A List
            // argument adds each of its ads, and anything else adds the single first argument.
            // Tests read loaded.get(0), the ad from the first such call.
            if (args != null && method.getName().endsWith("Load")) {
                if (args[0] instanceof List) loaded.addAll((List<?>) args[0]);
                else loaded.add(args[0]);
            }
            // Returns null for every method, so the proxied listener interfaces must not return
            // primitives.
            return null;
        });
    }

    private static SAAllianceAdParams params(String posId) {
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId(posId);
        return params;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardAdLoadsAtItsPriceShowsAndClosesThroughItsScreen() {
        StandInAds.fill("yt-reward", 320);
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSARewardAd(params("yt-reward"), recorder(SARewardVideoAdLoadListener.class));
        idle();
        SARewardVideoAd reward = (SARewardVideoAd) loaded.get(0);
        // The fill of 320 comes back as the ad's ECPM, compared with zero tolerance.
        assertEquals(320, reward.getEcpm(), 0);
        reward.setRewardVideoAdInteractionListener(recorder(SARewardVideoAdInteractionListener.class));
        ad.showRewardAd(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Under Robolectric the show call only records an intent, so building AdActivity from it
        // is what creates the screen.
        AdActivity screen = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        idle();
        assertTrue(events.toString(), events.contains("onAdShow"));
        ((com.seldenix.ssp.ad.core.impl.AbstractBaseAd) reward).close();
        idle();
        assertTrue(events.contains("onAdClose"));
        // Closing the ad also finishes the screen it was shown in.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoRewardPlaysToItsEndTracksItsEventsAndReplaysTheCachedVideo() throws Exception {
        StandInAds.fill("yt-video", 200);
        AdServer.video("yt-video");
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSARewardAd(params("yt-video"), recorder(SARewardVideoAdLoadListener.class));
        idle();
        SARewardVideoAd reward = (SARewardVideoAd) loaded.get(0);
        reward.setRewardVideoAdInteractionListener(recorder(SARewardVideoAdInteractionListener.class));
        ad.showRewardAd(host);
        // the platform VideoView is a shadow under Robolectric: the test plays it to its end
        ShadowVideoView video = player(shadowOf(host).getNextStartedActivity());
        // The test fires the prepared and completion callbacks by hand, and the completion
        // callback is passed null as its MediaPlayer.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(events.toString(), events.containsAll(List.of("onAdShow", "onVideoComplete", "onRewardVerify")));
        // Waits, rather than checking once, until the show URL and each video progress URL have
        // been requested.
        awaitTracked("show", "LE_VIDEO_START", "LE_VIDEO_QUARTILE", "LE_VIDEO_HALF", "LE_VIDEO_THIRD_QUARTILE", "LE_VIDEO_FINISH");
        ((com.seldenix.ssp.ad.core.impl.AbstractBaseAd) reward).close();
        // Showing the same ad again after close opens a new screen. Its player must end up on a
        // path containing /yt_video/, and LE_REPLAY must be tracked.
        ad.showRewardAd(host);
        ShadowVideoView replay = player(shadowOf(host).getNextStartedActivity());
        SharedServer.await(() -> replay.getVideoPath().contains("/yt_video/"));
        awaitTracked("LE_REPLAY");
    }

    /** The stand-in's tracking URL of the event, its macros filled (OAID empty: its default 0). */
    private static String tracked(String event) {
        // For example, tracked("show") gives /track/yt-video/show?aaid= followed by the stored
        // yt.ad.aaid value and &oaid=0.
        return "/track/yt-video/" + event + "?aaid=" + SpManager.getInstance().store.get("yt.ad.aaid") + "&oaid=0";
    }

    private static void awaitTracked(String... events) throws InterruptedException {
        // Passes when the URL of every listed event is in AdServer.hits(). The whole check is
        // handed to SharedServer.await.
        SharedServer.await(() -> Stream.of(events).allMatch(e -> AdServer.hits().contains(tracked(e))));
    }

    /** The ad screen's platform video player (after the screen is shown). */
    private static ShadowVideoView player(Intent screen) {
        // Each call builds a fresh AdActivity from the intent and idles, so its layout is in place
        // before the search.
        View root = Robolectric.buildActivity(AdActivity.class, screen).setup().get().getWindow().getDecorView();
        idle();
        return shadowOf(find(root));
    }

    /**
     * Depth-first search that returns the first VideoView it meets, or null when the tree has
     * none.
     */
    private static android.widget.VideoView find(View view) {
        if (view instanceof android.widget.VideoView) return (android.widget.VideoView) view;
        // The loop condition checks for ViewGroup on every pass, so the children of a plain view
        // are never read.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.VideoView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void interstitialShowsInItsScreenAndIsDismissedByItsCloseButton() {
        StandInAds.fill("yt-inter", 80);
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSAInterstitialAd(params("yt-inter"), recorder(SAInterstitialAdLoadListener.class));
        idle();
        ((SAInterstitialAd) loaded.get(0)).setInterstitialAdInteractionListener(recorder(SAInterstitialAdInteractionListener.class));
        ad.showInterstitialAd(host);
        AdActivity screen = Robolectric.buildActivity(AdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        // The screen's close button is found by its visible text, not by an id.
        clickText(screen.getWindow().getDecorView(), "Close");
        idle();
        // The list must hold exactly these three in this order, so any extra callback fails the
        // test.
        assertEquals(List.of("onInterstitialAdLoad", "onAdShow", "onAdDismiss"), events);
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search for a TextView whose text equals the given one. contentEquals compares
     * characters, so styled text matches too. performClick returns false when the matched view has
     * no click listener, and the search then goes on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (clickText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void noFillAndEmptyPositionAnswerErrors() {
        StandInAds.noFill("yt-none");
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSARewardAd(params("yt-none"), recorder(SARewardVideoAdLoadListener.class));
        // An empty position id is also answered with onError rather than an exception.
        ad.loadSARewardAd(params(""), recorder(SARewardVideoAdLoadListener.class));
        idle();
        assertEquals(List.of("onError", "onError"), events);
        // With no activity, no ad object is created.
        assertNull(SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null));
    }

    @Test
    public void splashShowsInTheGroupUntilItsTimeIsOver() throws Exception {
        StandInAds.fill("yt-splash", 100);
        FrameLayout group = new FrameLayout(host);
        host.setContentView(group);
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSASplashAd(params("yt-splash"), null, 3000, recorder(SASplashAdLoadListener.class));
        // Unlike the other loads, this one waits with real 10 ms sleeps between idles, for at most
        // 300 rounds, until the splash ad arrives.
        for (int i = 0; i < 300 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        ((SASplashAd) loaded.get(0)).setSplashAdInteractionListener(recorder(SASplashAdInteractionListener.class));
        ad.showSplash(group);
        idle();
        assertEquals(1, group.getChildCount());
        // Advancing the looper clock by six seconds lets the splash time run out: onAdTimeOver is
        // sent and the splash view leaves the group.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("onSplashAdLoad", "onAdShow", "onAdTimeOver"), events);
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void shakeFeedAdRendersShowsAndOpensOnAShake() throws Exception {
        StandInAds.fill("yt-feed", 50);
        AdServer.interactionType = 1;
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(host);
        ad.loadSAExpressFeedAd(params("yt-feed"), recorder(SAExpressFeedAdLoadListener.class));
        idle();
        SAExpressFeedAd feed = (SAExpressFeedAd) loaded.get(0);
        View[] rendered = new View[1];
        feed.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            public void onAdClose() { events.add("close"); }
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
            // Only the render callback keeps its view. The other callbacks add short names, unlike
            // the method names the recorder stores.
            public void onRenderSuccess(View view) { rendered[0] = view; }
            public void onRenderFail(int code, String message) { events.add("fail"); }
        });
        // rendered[0] is used right after render(), so the test relies on onRenderSuccess being
        // called before render returns.
        feed.render();
        host.setContentView(rendered[0]);
        idle();
        // the stand-in's shake has no operation time; 50 ms keeps the first reading from firing alone
        ShakeListener.setTimeThreshold(FeatureManager.getInstance().accelerometerListener, 50);
        // Feeds two readings of 20 on the x axis, each followed by 60 ms, which is longer than the
        // 50 ms threshold.
        for (float x : new float[] {20, 20}) {
            FeatureManager.getInstance().accelerometerListener.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)).setValues(new float[] {x, 0, 0}).build());
            Thread.sleep(60);
        }
        idle();
        // The load and resource callbacks come from the recorder, and show and click come from the
        // listener above. The click here comes from the shake, not from a tap.
        assertEquals(List.of("onExpressFeedAdLoad", "onResourceLoad", "show", "click"), events);
        Intent landing = shadowOf(host).getNextStartedActivity();
        assertNotNull(landing);
        // The shake opens its landing page in WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), landing.getComponent().getClassName());
        feed.destroy();
        assertFalse(events.contains("close"));
        // destroy takes the rendered view out of its parent without sending onAdClose.
        assertNull(rendered[0].getParent());
    }
}
