/*
 * Drives each ad type through its app-facing class on the configured positions 30001 to 30006. It
 * checks which unit wins, that the winner is shown, and for the reward video what reaches the
 * server. StandInAds.fill sets a unit's price before a load, so the test decides the bid. The
 * ReflowAdLoadUtils tests load by position id alone and rely on the position's config to choose
 * the ad type.
 */
package com.tosin.sdk.loadAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import standin.StandInAds;
import standin.server.SharedServer;
import standin.server.TosinStandInServer;
import unnamed.SignUtils;

/** Each ad type from its app-facing class: load a position that bids, show the winner. */
@RunWith(RobolectricTestRunner.class)
public class AdTypesTest extends AdTestSupport {
    @Test
    public void rewardVideoBidsAcrossNetworksAndShowsTheWinner() throws Exception {
        // ms-reward-1 bids 800 against mipai-reward-1's 600, so the assertion below expects the
        // 800 unit to win.
        StandInAds.fill("ms-reward-1", 800);
        StandInAds.fill("mipai-reward-1", 600);
        RewardVideoAd ad = new RewardVideoAd();
        // The test expects this setting to produce the REWARD report that the server checks after
        // verification.
        ad.request.setRewardCallback2(1);
        ad.loadAd(activity, "30002", listener(AdRewardVideoListener.class));
        awaitHeard("onLoadSuccess");
        assertEquals("ms-reward-1", ad.mAdPostion.getLoadAd().getCodeId());
        // the load's start and success reach the request report under the track id the networks got
        String trackId = ad.mAdPostion.getLoadAd().getTrackId();
        // Reports arrive from worker threads, so the test waits until both steps are in before
        // comparing the sorted list.
        SharedServer.await(() -> reportSteps(trackId).size() == 2);
        assertEquals(List.of(1, 2), reportSteps(trackId));
        ad.showAd(activity);
        awaitHeard("onRewardVerify");
        assertTrue(heard.toString(), heard.containsAll(List.of("onShow", "onVideoComplete", "onRewardVerify")));
        // the verified reward reaches the server as the position's signed reward callback
        SharedServer.await(() -> !server.received(TosinStandInServer.REWARD).isEmpty());
        JsonObject callback = server.received(TosinStandInServer.REWARD).get(0);
        // The expected sign is SHA-256 over the position id, "8", the winning code id, the track
        // id, the callback's own timestamp and the position's reward secret, joined with no
        // separators. The timestamp is read back from the callback because the SDK sets it.
        assertEquals(SignUtils.sha256("30002" + "8" + "ms-reward-1" + trackId + callback.get("timestamp").getAsString()
                + "reward-secret-30002"), callback.get("sign").getAsString());
        ad.destroy();
    }

    /** The request report steps the server received for this track id, in order of step. */
    private List<Integer> reportSteps(String trackId) {
        // Only this load's reports are kept, and they are sorted by requestBehaviorType, so
        // arrival order does not matter; a duplicate step would stay in and fail the size check.
        return server.received(TosinStandInServer.REQUEST).stream().filter(r -> trackId.equals(r.get("trackId").getAsString()))
                .map(r -> r.get("requestBehaviorType").getAsInt()).sorted().collect(Collectors.toList());
    }

    @Test
    public void splashShowsTheWinnerInTheContainer() throws Exception {
        SplashAd ad = new SplashAd();
        ad.loadAd(activity, "30001", listener(AdSplashListener.class));
        awaitHeard("onLoadSuccess");
        ad.showAd(activity, container);
        awaitHeard("onShow");
        // Exactly one child: the winner's view and nothing else is added to the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialBidsAndShows() throws Exception {
        // sig-inter-1 is priced at 900, and the assertion below expects it to win the interstitial
        // position.
        StandInAds.fill("sig-inter-1", 900);
        InterstitialAd ad = new InterstitialAd();
        ad.loadAd(activity, "30003", listener(AdInterstitialListener.class));
        awaitHeard("onLoadSuccess");
        assertEquals("sig-inter-1", ad.mAdPostion.getLoadAd().getCodeId());
        ad.showAd(activity);
        awaitHeard("onShow");
    }

    @Test
    public void bannerShowsInTheContainer() throws Exception {
        BannerAd ad = new BannerAd();
        ad.loadAd(activity, "30004", listener(AdBannerListener.class));
        awaitHeard("onLoadSuccess");
        ad.showAd(activity, container);
        awaitHeard("onShow");
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedHandsTheWinnersRenderedViews() throws Exception {
        StandInAds.fill("ms-feed-1", 700);
        FeedAd ad = new FeedAd();
        ad.loadAd(activity, "30005", listener(AdFeedListener.class));
        awaitHeard("onLoadSuccess");
        assertEquals("ms-feed-1", ad.mAdPostion.getLoadAd().getCodeId());
        // The winning feed item already carries a rendered view before showAd is called.
        assertTrue(ad.mAdPostion.getItems().get(0).getView() != null);
        ad.showAd(activity, container);
        // Feed listeners report display as onADShow rather than onShow.
        awaitHeard("onADShow");
    }

    @Test
    public void drawHandsTheWinnersViewsAndShowsThem() throws Exception {
        StandInAds.fill("ms-draw-1", 900);
        DrawAd ad = new DrawAd();
        ad.loadAd(activity, "30006", listener(AdDrawListener.class));
        awaitHeard("onLoadSuccess");
        assertEquals("ms-draw-1", ad.mAdPostion.getLoadAd().getCodeId());
        ad.showAd(activity, container);
        awaitHeard("onShow");
    }

    @Test
    public void reflowKeepsTheWinnerOfThePositionsOwnAdType() throws Exception {
        ReflowAdLoadUtils reflow = new ReflowAdLoadUtils();
        // 30004 is a banner position: its type comes from the position's config
        reflow.loadAd(activity, "30004", error -> {
            // The load callback gets null when there is no error, so a successful load records
            // "loaded null".
            heard.add("loaded " + error);
            return kotlin.Unit.INSTANCE;
        });
        awaitHeard("loaded");
        assertEquals("loaded null", heard.get(0));
        // showAd returns true when it has placed an ad into the container.
        assertTrue(reflow.showAd(activity, container));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void reflowShowsAFeedAndADrawPosition() throws Exception {
        StandInAds.fill("ms-feed-1", 700);
        // Each position gets a fresh loader, and heard and the container are cleared, so one
        // position's events and views cannot satisfy the next one's checks.
        for (String position : new String[]{"30005", "30006"}) {
            ReflowAdLoadUtils reflow = new ReflowAdLoadUtils();
            heard.clear();
            container.removeAllViews();
            reflow.loadAd(activity, position, error -> {
                heard.add("loaded " + error);
                return kotlin.Unit.INSTANCE;
            });
            awaitHeard("loaded");
            assertTrue(reflow.showAd(activity, container));
            assertTrue(position, container.getChildCount() > 0);
        }
    }
}
