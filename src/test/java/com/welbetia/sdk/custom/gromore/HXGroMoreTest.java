/*
 * Runs HX ads as a custom network inside the TTAdSdk mediation layer. setUp registers the init
 * class and app id with TTAdSdk, and maps each mediation code id to an HX loader class and HX slot
 * id. Tests then load through TTAdNative and check who won the bid through the win and loss
 * notices in AdServer. Results arrive asynchronously, so a local await alternates main-looper
 * idling with short sleeps, and events uses a list that is safe to add to from other threads.
 */
package com.welbetia.sdk.custom.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welbetia.sdk.api.HXSdk;
import com.welbetia.sdk.core.ad.HXAdView;
import com.welbetia.sdk.core.net.AdServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInAds;

/** GroMore (stand-in) runs HX as a custom network, created by class name from its config. */
@RunWith(RobolectricTestRunner.class)
public class HXGroMoreTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private TTAdNative adNative;

    @Before
    public void setUp() {
        // Each customAdnSlot links a mediation code id to an HX loader class and HX slot.
        // gm-native also passes false, which the last test shows leads to HX's self-render ad
        // instead of its view.
        TTAdSdk.init(activity, new TTAdConfig.Builder()
                .customAdn(HXCustomInit.class.getName(), "hx-app")
                .customAdnSlot("gm-reward", HXCustomRewardLoader.class.getName(), "hx-reward")
                .customAdnSlot("gm-inter", HXCustomInterstitialLoader.class.getName(), "hx-inter")
                .customAdnSlot("gm-feed", HXCustomFeedLoader.class.getName(), "hx-feed")
                .customAdnSlot("gm-native", HXCustomFeedLoader.class.getName(), "hx-native", false)
                .build());
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @After
    public void tearDown() {
        StandInAds.reset();
    }

    /**
     * Tries up to 300 times, idling the main looper and sleeping 10 ms each time, so about 3
     * seconds at most; it then asserts, so a timeout fails the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void hxRewardWinsTheBidShowsAndRewards() {
        // Starting the SDK runs the custom init, which must leave HXSdk initialized with the
        // configured app id.
        TTAdSdk.start(new TTAdSdk.Callback() {
            public void success() { events.add("started"); }
            public void fail(int code, String msg) { events.add("fail"); }
        });
        await(() -> events.contains("started") && HXSdk.getInstance().isInit());
        assertEquals("hx-app", HXSdk.getInstance().getConfig().getAppId());

        StandInAds.fill("gm-reward", 50);
        // HX bids 90 against 50, so HX wins and a win notice at 90 with code 0 is expected.
        StandInAds.fill("hx-reward", 90);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("standin-hx-video/hx-reward.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 10));
        TTRewardVideoAd[] ad = new TTRewardVideoAd[1];
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId("gm-reward").build(), new TTAdNative.RewardVideoAdListener() {
            public void onError(int code, String message) { events.add("error"); }
            public void onRewardVideoAdLoad(TTRewardVideoAd loaded) { ad[0] = loaded; }
            public void onRewardVideoCached() { }
            public void onRewardVideoCached(TTRewardVideoAd loaded) { }
        });
        await(() -> ad[0] != null);
        assertTrue(AdServer.notices().contains("hx-reward win 90.0 0"));
        ad[0].setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onVideoError() { events.add("videoError"); }
            public void onSkippedVideo() { }
            public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) { events.add("reward"); }
            public void onRewardArrived(boolean valid, int type, Bundle extra) { }
        });
        ad[0].showRewardVideoAd(activity);
        await(() -> events.contains("show"));
        // Sixteen virtual seconds pass the 15-second video, giving complete and then reward; no
        // close is expected, since the ad is never closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(List.of("started", "show", "complete", "reward"), events);
    }

    @Test
    public void outbidHxHearsItsLossAndGroMoreShowsItsOwnAd() {
        StandInAds.fill("gm-inter", 200);
        // 200 beats HX's 90, so HX gets a loss notice carrying the winning price.
        StandInAds.fill("hx-inter", 90);
        TTFullScreenVideoAd[] ad = new TTFullScreenVideoAd[1];
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId("gm-inter").build(), new TTAdNative.FullScreenVideoAdListener() {
            public void onError(int code, String message) { events.add("error"); }
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd loaded) { ad[0] = loaded; }
            public void onFullScreenVideoCached() { }
            public void onFullScreenVideoCached(TTFullScreenVideoAd loaded) { }
        });
        await(() -> ad[0] != null);
        // loss reason 1 (outbid) reaches HX as its price loss code 1
        assertTrue(AdServer.notices().contains("hx-inter loss 200.0 1"));
        ad[0].showFullScreenVideoAd(activity);
        android.view.ViewGroup shown = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The shown view is the mediation layer's own ad, whose first child text names the
        // gm-inter slot.
        assertEquals("Ad gm-inter", ((android.widget.TextView) shown.getChildAt(0)).getText().toString());
    }

    @Test
    public void hxTemplateFeedAdShowsItsOwnViewThroughGroMore() {
        // With no fill on the mediation side, HX is the only bidder and wins at its price of 10.
        StandInAds.noFill("gm-feed");
        StandInAds.fill("hx-feed", 10);
        TTNativeExpressAd[] ad = new TTNativeExpressAd[1];
        adNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId("gm-feed").setExpressViewAcceptedSize(300, 200).build(),
                new TTAdNative.NativeExpressAdListener() {
                    public void onError(int code, String message) { events.add("error"); }
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { ad[0] = ads.get(0); }
                });
        await(() -> ad[0] != null);
        assertTrue(AdServer.notices().contains("hx-feed win 10.0 0"));
        ad[0].setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int type) { events.add("click"); }
            public void onAdShow(View view, int type) { events.add("show"); }
            public void onRenderFail(View view, String msg, int code) { }
            public void onRenderSuccess(View view, float width, float height) { events.add("rendered"); }
        });
        ad[0].render();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Adding the express view to a laid-out container is what leads to onAdShow; the click is
        // then forwarded as onAdClicked.
        container.addView(ad[0].getExpressAdView());
        await(() -> events.contains("show"));
        ad[0].getExpressAdView().performClick();
        await(() -> events.contains("click"));
        assertEquals(List.of("rendered", "show", "click"), events);
    }

    @Test
    public void aSelfRenderSlotGetsHxsSelfRenderAdNotItsView() {
        StandInAds.noFill("gm-native");
        StandInAds.fill("hx-native", 10);
        TTNativeExpressAd[] ad = new TTNativeExpressAd[1];
        adNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId("gm-native").build(), new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) { events.add("error"); }
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { ad[0] = ads.get(0); }
        });
        await(() -> ad[0] != null);
        assertTrue(AdServer.notices().contains("hx-native win 10.0 0"));
        // For a slot registered with false, HX still wins but the returned express view is not an
        // HXAdView.
        assertFalse(ad[0].getExpressAdView() instanceof HXAdView);
    }
}
