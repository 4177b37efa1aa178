package com.selvavio.open.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.open.api.banner.StarsBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.interstitial.BannerAdLoader;
import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class StarsBannerTest extends StarsAdxTestBase {

    @Test
    public void bannerBidsShowsReportsWinAndLossAndRefreshesInPlace() throws Exception {
        // Slot 101 is filled at price 350, which becomes the banner's eCPM.
        StandInAds.fill("101", 350);
        StarsBannerAd banner = StarsAdManage.loadBannerAd(activity, new AdSlot(101), this);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(350, banner.getECPM());
        // The first bid request for a banner carries adType a0.
        assertEquals("a0", server.bids.get(0).getString("adType"));

        banner.setBannerAdListener(this);
        banner.setRefresh(45);
        View view = banner.getBannerAdView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Attaching the view to the content layout is what triggers the show report.
        awaitHit("GET /track/show");
        assertEquals(Arrays.asList("loaded", "show"), events);

        // charge type 0: the win reports the ad's own price, the loss the code and winning price
        banner.bidingWin("400");
        banner.bidingLoss("102", "500");
        awaitHit("GET /loss");
        awaitHit("GET /win");
        // Under charge type 0 the win notice reports the ad's own 350, not the 400 given.
        assertEquals("GET /win?aid=ad-101-1&price=350", hit("GET /win"));
        assertEquals("GET /loss?aid=ad-101-1&code=102&price=500", hit("GET /loss"));

        // Advancing 45 s matches the refresh interval set above, so a second bid goes out.
        idleFor(45_000);
        await(() -> server.bids.size() == 2 && events.size() == 3);
        // the shown view is rendered again with the new ad; the load listener is not told again
        assertSame(view, banner.getBannerAdView());
        assertEquals(Arrays.asList("loaded", "show", "show"), events);
    }

    @Test
    public void noFillBadSlotAndRefreshBounds() throws Exception {
        StandInAds.noFill("102");
        StarsAdManage.loadBannerAd(activity, new AdSlot(102), this);
        await(() -> !events.isEmpty());
        // A slot id of 0 fails in the constructor itself, so its failure follows the no-fill one
        // at once, with no waiting.
        BannerAdLoader bad = new BannerAdLoader(new AdSlot(0), activity, this);
        assertEquals(Arrays.asList("fail 20001", "fail 23001"), events);

        // Each pair is an input and its expected interval. Nonzero values below 30 and negatives
        // become 30, values above 120 become 120, 0 stays 0, and 45 is kept.
        int[][] cases = {{10, 30}, {200, 120}, {-5, 30}, {0, 0}, {45, 45}};
        for (int[] c : cases) {
            bad.setRefresh(c[0]);
            assertEquals(c[1], bad.refreshInterval);
        }
        assertNotNull(bad);
    }

    @Test
    public void chargeTypeOneFromTheInitConfigReportsTheWinPriceGiven() throws Exception {
        // Feeding this init response marks slot 104 with chargeType 1.
        app.ads.api.SdkInitializer.sdk.handleInitSuccess(new org.json.JSONObject(
                "{\"code\":0,\"data\":{\"slots\":[{\"slotId\":\"104\",\"chargeType\":1}]}}"), null);
        StandInAds.fill("104", 350);
        StarsBannerAd banner = StarsAdManage.loadBannerAd(activity, new AdSlot(104), this);
        await(() -> !events.isEmpty());
        // Clearing the configs before bidingWin shows that the charge type was fixed at load time.
        ad.interstitial.AdSdkInitializer.slotConfigs.clear();
        banner.bidingWin("400");
        awaitHit("GET /win");
        // Under charge type 1 the win notice reports the 400 passed in.
        assertEquals("GET /win?aid=ad-104-1&price=400", hit("GET /win"));
    }

    @Test
    public void loadTimeoutFailsOnceAndDropsTheLateAnswer() throws Exception {
        // The 1000 in this slot config is the load time-out in ms that the test waits out below.
        ad.interstitial.AdSdkInitializer.slotConfigs.put(103L, new com.selvavio.core.bean.ConfigBean.SlotConfigBean(103, 1000, 0));
        // A socket that is bound but never accepted or answered leaves the bid request hanging
        // until the time-out.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty(com.selvavio.core.CoreConstant.ADX_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/bid");
            StarsAdManage.loadBannerAd(activity, new AdSlot(103), this);
            idleFor(1000);
            // Exactly 1000 ms of looper time produces the time-out failure.
            assertEquals(Arrays.asList("fail 23005"), events);
        } finally {
            ad.interstitial.AdSdkInitializer.slotConfigs.clear();
        }
        // the connection's end comes after the timeout: dropped
        await(() -> false);
        assertEquals(Arrays.asList("fail 23005"), events);
    }
}
