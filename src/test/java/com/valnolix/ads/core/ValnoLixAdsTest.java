/*
 * Runs the splash, reward-video and native-express ads through load, show, user interaction and
 * close. Each test starts the SDK with its server, sets slot behaviour through StandInAds or the
 * server, and builds a fresh Activity. Listener callbacks append short strings to one events list,
 * so each assertion checks both which callbacks ran and their order. The main looper is advanced
 * by virtual seconds to drive countdowns. Win and loss notices are checked at the end through the
 * server's recorded request paths.
 */
package com.valnolix.ads.core;

import static com.valnolix.ads.ValnoLixTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.ValnoLixTestSupport;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.nativeex.NativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAd;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAdListener;
import com.valnolix.ads.core.splash.ValnoLixSplashAd;
import com.valnolix.ads.core.splash.ValnoLixSplashAdListener;
import com.valnolix.ads.core.ui.ValnoLixWebActivity;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.ui.widget.AnimatedBorderRegionDrawable;
import com.valnolix.ads.core.ui.widget.BaseExpressLayout;
import com.valnolix.ads.core.ui.widget.CountdownFormatter;
import com.valnolix.ads.core.ui.widget.TimeTextFormatter;
import com.valnolix.ads.core.ui.widget.RewardAdLayout;
import com.valnolix.ads.core.ui.widget.SecondConfirmLayout;
import com.valnolix.ads.core.ui.widget.SplashRegionLayout;
import com.valnolix.ads.core.ui.widget.SplashShakeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;
import standin.ValnoLixAdServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixAdsTest {
    /**
     * Collects callbacks as short strings in the order they arrive, including the error code for
     * failures.
     */
    private final List<String> events = new ArrayList<>();
    private ValnoLixAdServer server;
    private Activity activity;
    /**
     * Set by the load callbacks, so it always holds the most recently loaded ad's bidding data.
     */
    private IValnoLixBiddingAdData bid;

    @Before
    public void setUp() throws Exception {
        server = ValnoLixTestSupport.startSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final ValnoLixSplashAdListener splashListener = new ValnoLixSplashAdListener() {
        public void onSplashAdLoad(IValnoLixBiddingAdData ad) { bid = ad; events.add("load"); }
        public void onAdFailed(AdError error) { events.add("fail " + error.getCode()); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismiss() { events.add("dismiss"); }
    };

    private final ValnoLixRewardVideoAdListener rewardListener = new ValnoLixRewardVideoAdListener() {
        public void onRewardVideoAdLoad(IValnoLixBiddingAdData ad) { bid = ad; events.add("load"); }
        public void onAdFailed(AdError error) { events.add("fail " + error.getCode()); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onReward() { events.add("reward"); }
        public void onAdClose() { events.add("close"); }
    };

    /**
     * Ad type 5 with a 720 by 1280 size; the shake flag decides the layout that show attaches,
     * SplashShakeLayout when true and SplashRegionLayout otherwise. It waits for the first event,
     * which is either a load or a failure.
     */
    private ValnoLixSplashAd loadSplash(String slot, boolean shake) throws Exception {
        ValnoLixAdSlot adSlot = new ValnoLixAdSlot.Builder().setSlotId(slot).setAdType(5)
                .setWidth(720).setHeight(1280).setShakeAble(shake).build();
        ValnoLixSplashAd ad = new ValnoLixSplashAd(activity, adSlot, splashListener);
        ad.loadAd();
        await(() -> !events.isEmpty());
        return ad;
    }

    /**
     * Moves the main looper's clock forward, so delayed countdown ticks run without real waiting.
     */
    private static void idleSeconds(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void shakeSplashLoadsAtItsPriceShowsAndSkips() throws Exception {
        // The price given to fill comes back as the bid's eCPM, 320 here.
        StandInAds.fill("s1", 320);
        ValnoLixSplashAd ad = loadSplash("s1", true);
        assertEquals("load", events.get(0));
        assertEquals(320, bid.getEcpm(), 0);
        assertTrue(ad.isValid());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);
        SplashShakeLayout layout = (SplashShakeLayout) container.getChildAt(0);
        // The countdown starts at 5 seconds.
        assertEquals("5s跳过", layout.countdownView.getText().toString());
        // Clicking the countdown skips the ad: show then dismiss are reported, the view leaves the
        // container, and the ad is no longer valid.
        layout.countdownView.performClick();
        assertEquals(List.of("load", "show", "dismiss"), events);
        assertEquals(0, container.getChildCount());
        assertFalse(ad.isValid());
    }

    @Test
    public void regionSplashOpensItsLandingAndEndsWithItsCountdown() throws Exception {
        StandInAds.fill("s2", 100);
        ValnoLixSplashAd ad = loadSplash("s2", false);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);
        SplashRegionLayout layout = (SplashRegionLayout) container.getChildAt(0);
        // Clicking the hot region starts ValnoLixWebActivity with the landing page and reports a
        // click.
        layout.getHotRegionView().performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ValnoLixWebActivity.class.getName(), landing.getComponent().getClassName());
        // The countdown is resumed by hand before 5 virtual seconds pass, and then it ends the
        // splash with dismiss.
        layout.countdownView.resume();
        idleSeconds(5);
        assertEquals(List.of("load", "show", "click", "dismiss"), events);
    }

    @Test
    public void aRegionSplashStopsItsBorderAnimationWhenItLeaves() throws Exception {
        ValnoLixSplashAd ad = loadSplash("s5", false);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);
        SplashRegionLayout layout = (SplashRegionLayout) container.getChildAt(0);
        // The hot region's background is the animated border; it is kept so its scale can be read
        // after the splash leaves.
        AnimatedBorderRegionDrawable border = (AnimatedBorderRegionDrawable) layout.getHotRegionView().getBackground();
        layout.countdownView.performClick();
        idleSeconds(1);
        // A scale of exactly 1 after a skip and one more second shows that the border animation
        // was stopped and reset.
        assertEquals(1f, border.currentScale, 0);
    }

    @Test
    public void theServerGivesASlotVideoAndDeepLinkAds() throws Exception {
        // v1 is set up as a video ad with a deep link and r3 as a video reward, so both video
        // layouts are used.
        server.video("v1");
        server.deepLink("v1");
        server.video("r3");
        ValnoLixSplashAd ad = loadSplash("v1", false);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);
        SplashRegionLayout layout = (SplashRegionLayout) container.getChildAt(0);
        assertTrue(layout.getVideoView() != null);
        layout.getHotRegionView().performClick();
        // With a deep link, the click starts an intent carrying the configured URI scheme instead
        // of the web activity.
        assertEquals("valnolix-standin", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        await(() -> events.contains("dismiss"));
        // Cleared so that the await inside showReward waits for the reward's own load event, not
        // the splash's events.
        events.clear();
        assertTrue(showReward("r3").getChildAt(0) instanceof VideoPlayerView);
    }

    @Test
    public void noFillAndUnreachableServerFailTheLoad() throws Exception {
        // A slot with no fill fails the load with code 204; once the server is stopped, a load
        // fails with AdError.NETWORK.
        StandInAds.noFill("s3");
        loadSplash("s3", false);
        assertEquals(List.of("fail 204"), events);
        events.clear();
        server.stop();
        loadSplash("s4", false);
        assertEquals(List.of("fail " + AdError.NETWORK), events);
    }

    /**
     * Ad type 18; show adds the RewardAdLayout as the last child of the activity's content view,
     * which is where it is read back from.
     */
    private RewardAdLayout showReward(String slot) throws Exception {
        ValnoLixRewardVideoAd ad = new ValnoLixRewardVideoAd(activity,
                new ValnoLixAdSlot.Builder().setSlotId(slot).setAdType(18).build(), rewardListener);
        ad.loadAd();
        await(() -> !events.isEmpty());
        ad.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (RewardAdLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void rewardAsksToConfirmAnEarlySkipThenRewardsAndCloses() throws Exception {
        RewardAdLayout layout = showReward("r1");
        assertEquals("去体验15秒即可立即领奖｜跳过", layout.countdownView.getText().toString());
        // An early click on the countdown shows the second-confirm panel instead of closing the
        // ad.
        layout.countdownView.performClick();
        assertEquals(View.VISIBLE, layout.secondConfirm.getVisibility());
        // Twenty seconds pass with the panel open and no reward or close is reported, so the
        // countdown holds while the panel is visible.
        idleSeconds(20);
        assertEquals(List.of("load", "show"), events);
        ((SecondConfirmLayout) layout.secondConfirm).getRewardButton.performClick();
        assertEquals(View.GONE, layout.secondConfirm.getVisibility());
        // After the reward button, 16 seconds pass the 15-second goal, and the countdown text
        // changes to the claimed state.
        idleSeconds(16);
        assertEquals("成功领取奖励｜跳过", layout.countdownView.getText().toString());
        // This click now gives reward then close, and removes the layout from its parent.
        layout.countdownView.performClick();
        assertEquals(List.of("load", "show", "reward", "close"), events);
        assertEquals(null, layout.getParent());
        // a video ad counts seconds instead
        assertEquals("3s｜跳过", new CountdownFormatter().format(3, 15));
        // The formatter built with 15000 produces the same initial prompt shown by the layout
        // above.
        assertEquals("去体验15秒即可立即领奖｜跳过", new TimeTextFormatter(15000).format(20, 20));
    }

    @Test
    public void rejectingTheRewardClosesWithoutIt() throws Exception {
        RewardAdLayout layout = showReward("r2");
        // Rejecting in the second-confirm panel closes the ad without a reward.
        layout.countdownView.performClick();
        ((SecondConfirmLayout) layout.secondConfirm).rejectButton.performClick();
        assertEquals(List.of("load", "show", "close"), events);
    }

    @Test
    public void nativeExpressRendersPresentsAndCloses() throws Exception {
        // The fill price of 88 comes back from getEcpm on the loaded native-express ad.
        StandInAds.fill("n1", 88);
        List<NativeExpressAd> loaded = new ArrayList<>();
        NativeExpressAd ad = new NativeExpressAd(activity, new ValnoLixAdSlot.Builder().setSlotId("n1").setAdType(9).build(),
                new NativeExpressAd.LoadListener() {
                    public void onAdLoaded(NativeExpressAd a) { loaded.add(a); }
                    public void onAdFailed(AdError error) { events.add("fail"); }
                });
        ad.loadAd();
        await(() -> !loaded.isEmpty());
        assertEquals(88, (int) ad.getEcpm());
        View[] rendered = new View[1];
        ad.setExpressListener(new ValnoLixNativeExpressADListener() {
            public void onRenderSuccess(View view) { rendered[0] = view; events.add("render"); }
            public void onRenderFail(AdError error) { events.add("renderFail"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClosed(View view) { events.add(view == rendered[0] ? "closed" : "closed?"); }
            public void onAdPresent() { events.add("present"); }
        });
        // Render calls onRenderSuccess before it returns, which is why rendered[0] can be used on
        // the next line.
        ad.render();
        // Attaching the rendered view is what brings onAdPresent.
        activity.setContentView(rendered[0]);
        ((BaseExpressLayout) rendered[0]).closeView.performClick();
        // Rendering again after a close fails and reports renderFail.
        ad.render();
        assertEquals(List.of("render", "present", "closed", "renderFail"), events);
    }

    @Test
    public void winAndLossNoticesCarryThePriceOncePerAd() throws Exception {
        StandInAds.fill("w1", 300);
        // Win is reported at 300, then a loss is reported on the same bid; only the win may reach
        // the server, since notices go once per ad.
        loadSplash("w1", false).notifyWin(300.0);
        bid.notifyLoss(250, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
        events.clear();
        showReward("w2");
        bid.notifyLoss(250, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
        // Exactly two notices are expected: the win for w1 and the loss for w2, each carrying the
        // id and price.
        await(() -> server.notices().size() == 2);
        List<String> notices = server.notices();
        assertTrue(notices.contains("/win?id=w1-1&price=300"));
        assertTrue(notices.contains("/loss?id=w2-2&price=250&reason=PRICE_FILTER"));
    }
}
