/*
 * Loads positions 31001 to 31006 through the app-facing ad classes. Each time one code is priced
 * at 900 and every other code of the position at 100, and the test checks that this code wins and
 * that its ad shows. load does a single priced load and checks the winner, and eachWins repeats it
 * for every code in a list. The later tests read notices() for the wording each network receives
 * on a win or a loss. heard, container, activity and notices() come from AdTestSupport.
 */
package com.tosin.sdk.loadAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sigmob.windad.WindAds;
import com.tosin.sdk.R;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.bannerAd.BannerAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.feedAd.DrawAd;
import com.tosin.sdk.loadAd.feedAd.FeedAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.interstitial.InterstitialAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tosin.sdk.loadAd.splash.SplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.StandInAds;

/**
 * The MiPai, TopOn, Vlion, FunLink, Adgain, UBiX, Sigmob, Kuaiyou and WM adapters from the
 * app-facing classes: each network's ad wins its position against the others and is shown
 * (positions 31001-31006), then the notices each network hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersBTest extends AdTestSupport {
    /**
     * Each array lists every code that competes at a position; eachWins lets each one win once, in
     * array order.
     */
    private static final String[] SPLASH = {"mipai-splash-1", "topon-splash-1", "fl-splash-1", "adgain-splash-1", "sig-splash-1", "wm-splash-1"};
    private static final String[] REWARD = {"mipai-reward-2", "topon-reward-1", "fl-reward-1", "adgain-reward-1", "ubix-reward-1", "sig-reward-1", "ky-reward-1"};
    private static final String[] INTER = {"mipai-inter-1", "vlion-inter-1", "adgain-inter-1", "sig-inter-2", "ky-inter-1", "wm-inter-1"};
    private static final String[] BANNER = {"mipai-banner-1", "vlion-banner-1", "fl-banner-1"};
    private static final String[] FEED = {"mipai-feed-1", "topon-feed-1", "fl-feed-1", "adgain-feed-1", "ubix-feed-1", "ky-feed-1"};

    /** Sigmob's shows take no activity: its SDK follows the resumed one from its init on. */
    @Before
    public void startSigmobOnThisActivity() {
        // JUnit runs superclass @Before methods first, so the activity from AdTestSupport already
        // exists here.
        WindAds.init(activity, "sig-app-1");
    }

    /** Fills the winner at 900 and every other unit at 100. */
    private static void bid(String winner, String... all) {
        for (String c : all) {
            // Example: bid("sig-reward-1", REWARD) fills sig-reward-1 at 900 and the six other
            // reward codes at 100.
            StandInAds.fill(c, c.equals(winner) ? 900 : 100);
        }
    }

    private <A extends PositionAd> A load(String position, String winner, String[] all, Supplier<A> make, BiConsumer<A, String> load) throws Exception {
        // Both are reset so heard and the container reflect only this load.
        heard.clear();
        container.removeAllViews();
        bid(winner, all);
        A ad = make.get();
        load.accept(ad, position);
        // After the load callback arrives, the test requires onLoadSuccess and prints heard if it
        // is absent.
        awaitHeard("onLoad");
        assertTrue(winner + " " + heard, heard.contains("onLoadSuccess"));
        // The winning loader must carry the code that was priced at 900.
        assertEquals(winner, ad.mAdPostion.getLoadAd().getCodeId());
        return ad;
    }

    /** Each unit wins once and its ad shows; the app hears the given event. */
    private <A extends PositionAd> void eachWins(String position, String[] all, Supplier<A> make, BiConsumer<A, String> load,
                                                 Consumer<A> show, String event) throws Exception {
        for (String code : all) {
            A ad = load(position, code, all, make, load);
            show.accept(ad);
            try {
                awaitHeard(event);
            } catch (AssertionError e) {
                // Rethrown with the unit's code and what was heard, so the failing network is
                // named; the original message is dropped.
                throw new AssertionError(code + " " + heard);
            }
            // Destroyed before the next code's load; load itself empties the container.
            ad.destroy();
        }
    }

    @Test
    public void splashOfEachNetworkWinsAndShows() throws Exception {
        eachWins("31001", SPLASH, SplashAd::new, (a, p) -> a.loadAd(activity, p, listener(AdSplashListener.class)),
                a -> a.showAd(activity, container), "onShow");
    }

    @Test
    public void rewardVideoOfEachNetworkWinsAndRewards() throws Exception {
        // For rewarded video the expected event is the reward, not onShow.
        eachWins("31002", REWARD, RewardVideoAd::new, (a, p) -> a.loadAd(activity, p, listener(AdRewardVideoListener.class)),
                a -> a.showAd(activity), "onRewardVerify");
    }

    @Test
    public void kuaiyouRewardVideoTellsItsShow() throws Exception {
        RewardVideoAd ad = load("31002", "ky-reward-1", REWARD, RewardVideoAd::new, (a, p) -> a.loadAd(activity, p, listener(AdRewardVideoListener.class)));
        ad.showAd(activity);
        awaitHeard("onRewardVerify");
        // Kuaiyou must also report onShow, which the reward-only wait above would not check.
        assertTrue(heard.toString(), heard.contains("onShow"));
    }

    @Test
    public void interstitialOfEachNetworkWinsAndShows() throws Exception {
        eachWins("31003", INTER, InterstitialAd::new, (a, p) -> a.loadAd(activity, p, listener(AdInterstitialListener.class)),
                a -> a.showAd(activity), "onShow");
    }

    @Test
    public void bannerOfEachNetworkWinsAndShows() throws Exception {
        eachWins("31004", BANNER, BannerAd::new, (a, p) -> a.loadAd(activity, p, listener(AdBannerListener.class)),
                a -> a.showAd(activity, container), "onShow");
    }

    @Test
    public void feedOfEachNetworkWinsAndItsViewsShow() throws Exception {
        for (String code : FEED) {
            FeedAd ad = load("31005", code, FEED, FeedAd::new, (a, p) -> a.loadAd(activity, p, listener(AdFeedListener.class)));
            ad.showAd(activity, container);
            // Feed ads are checked by the views they add to the container, not by a callback.
            assertTrue(code, container.getChildCount() > 0);
            ad.destroy();
        }
    }

    @Test
    public void vlionDrawWinsAndShows() throws Exception {
        // The draw position is loaded with only these two codes priced.
        DrawAd ad = load("31006", "vlion-draw-1", new String[]{"vlion-draw-1", "gdt-draw-2"}, DrawAd::new,
                (a, p) -> a.loadAd(activity, p, listener(AdDrawListener.class)));
        ad.showAd(activity, container);
        awaitHeard("onShow");
    }

    @Test
    public void funLinkSelfRenderAdIsBoundToItsLayout() throws Exception {
        FeedAd ad = load("31005", "fl-feed-1", FEED, FeedAd::new, (a, p) -> a.loadAd(activity, p, listener(AdFeedListener.class)));
        // Reads the first loaded item's view and checks the texts bound into its title,
        // description and action fields.
        View view = ad.mAdPostion.getItems().get(0).getView();
        assertEquals("Ad fl-feed-1", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Stand-in ad", ((TextView) view.findViewById(R.id.des)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.btn_action)).getText().toString());
    }

    @Test
    public void losersHearTheirNetworksLossReasons() throws Exception {
        load("31002", "sig-reward-1", REWARD, RewardVideoAd::new, (a, p) -> a.loadAd(activity, p, listener(AdRewardVideoListener.class)));
        String n = notices();
        // With sig-reward-1 at 900 and the rest at 100, the winner hears 900 as its price and 100
        // as the highest loss.
        assertTrue(n, n.contains("sig-reward-1 win {") && n.contains("AUCTION_PRICE=900") && n.contains("HIGHEST_LOSS_PRICE=100"));
        assertTrue(n, n.contains("mipai-reward-2 loss 1002 110 900"));
        assertTrue(n, n.contains("ubix-reward-1 loss 103 900 other"));
        assertTrue(n, n.contains("topon-reward-1 loss LOSS_TO_NORMAL 900 {bidding_name=TYPE_SigMob}"));
        assertTrue(n, n.contains("fl-reward-1 loss 900 0"));
        assertTrue(n, n.lines().anyMatch(l -> l.startsWith("adgain-reward-1 loss") && l.contains("winPrice=900") && l.contains("thirdMediation=Tosin_AD")));
        // A second position is loaded, with mipai-inter-1 as the winner, and the notices are read
        // again.
        load("31003", "mipai-inter-1", INTER, InterstitialAd::new, (a, p) -> a.loadAd(activity, p, listener(AdInterstitialListener.class)));
        n = notices();
        assertTrue(n, n.lines().anyMatch(l -> l.startsWith("sig-inter-2 loss") && l.contains("ADN_ID=10001") && l.contains("LOSS_REASON=")));
        assertTrue(n, n.contains("vlion-inter-1 loss 900 OtherReason OtherReason"));
        load("31005", "ky-feed-1", FEED, FeedAd::new, (a, p) -> a.loadAd(activity, p, listener(AdFeedListener.class)));
        assertTrue(notices(), notices().contains("ubix-feed-1 loss 103 900 other"));
    }

    @Test
    public void vlionHearsItsOwnPriceAsDoubleAndTheSecondPriceAsInt() throws Exception {
        load("31003", "vlion-inter-1", INTER, InterstitialAd::new, (a, p) -> a.loadAd(activity, p, listener(AdInterstitialListener.class)));
        String n = notices();
        assertTrue(n, n.contains("vlion-inter-1 win 900.0 OtherReason"));
        // Vlion receives two win lines: its own price as a double (900.0) and, per the test name,
        // the second price as an integer.
        assertTrue(n, n.lines().anyMatch(l -> l.matches("vlion-inter-1 win \\d+ .*")));
    }

    @Test
    public void topOnPricesAreSentInUsd() throws Exception {
        // The conversion rate is set for this test only and cleared in finally so it does not leak
        // into other tests.
        System.setProperty("standin.anythink.usdToRmb", "7");
        try {
            for (String c : SPLASH) {
                // Every splash code is first set to no fill, so only the two filled below compete.
                StandInAds.noFill(c);
            }
            StandInAds.fill("topon-splash-1", 900);
            StandInAds.fill("sig-splash-1", 700);
            SplashAd ad = new SplashAd();
            ad.loadAd(activity, "31001", listener(AdSplashListener.class));
            awaitHeard("onLoad");
            // TopOn wins at 900; the second price is sig's 700 divided by the rate of 7, giving
            // 100.0.
            assertTrue(notices(), notices().contains("topon-splash-1 win {") && notices().contains("second_price=100.0"));
        } finally {
            System.clearProperty("standin.anythink.usdToRmb");
        }
    }
}
