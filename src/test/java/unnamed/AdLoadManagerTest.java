package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tosin.sdk.loadAd.AdTestSupport;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInAds;

/** The bidding rules, through a reward video load (position 30009: two Meishu units, CSJ type 3 at 500). */
@RunWith(RobolectricTestRunner.class)
public class AdLoadManagerTest extends AdTestSupport {
    private RewardVideoAd load(String positionId) throws InterruptedException {
        RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd(activity, positionId, listener(AdRewardVideoListener.class));
        awaitHeard("onLoad");
        return ad;
    }

    /**
     * Passes when some notice line starts with the given text and, once split on braces, commas
     * and spaces, contains every price token. For example, a line like "ms-reward-b loss
     * {winPrice=800}" yields ms-reward-b, loss and winPrice=800.
     */
    private static void assertNotice(String notice, String... prices) {
        String notices = notices();
        assertTrue(notices, notices.lines().anyMatch(l -> l.startsWith(notice) && List.of(l.split("[{}, ]+")).containsAll(List.of(prices))));
    }

    @Test
    public void highestBidWinsAndEveryLoserHearsTheWinnersPrice() throws Exception {
        StandInAds.fill("ms-reward-a", 800);
        StandInAds.fill("ms-reward-b", 600);
        RewardVideoAd ad = load("30009");
        assertEquals("ms-reward-a", ad.mAdPostion.getLoadAd().getCodeId());
        // The winner hears its own price and the best losing bid (800 and 600), while the loser
        // hears only the winning price.
        assertNotice("ms-reward-a win", "expectCostPrice=800", "highestLossPrice=600");
        assertNotice("ms-reward-b loss", "winPrice=800");
    }

    @Test
    public void bindingType3FallsBackToTheTargetPrice() throws Exception {
        StandInAds.fill("ms-reward-a", 300);
        StandInAds.fill("ms-reward-b", 200);
        RewardVideoAd ad = load("30009");
        // CSJ's ad carries no price: its target price 500 outbids both
        assertEquals("csj-reward-4", ad.mAdPostion.getLoadAd().getCodeId());
        assertNotice("ms-reward-a loss", "winPrice=500");
        assertNotice("ms-reward-b loss", "winPrice=500");
    }

    @Test
    public void priceGuaranteedPositionWinsFirstAndCancelsTheRest() throws Exception {
        // 30008: Meishu g1 (100) and g2 (90) are price-guaranteed, CSJ bids 900
        RewardVideoAd ad = load("30008");
        assertEquals("ms-reward-g1", ad.mAdPostion.getLoadAd().getCodeId());
        String notices = notices();
        assertTrue(notices, notices.contains("ms-reward-g1 win"));
        // g2 never appears among the notices at all: once g1 wins, the rest are not told they
        // lost.
        assertFalse(notices, notices.contains("ms-reward-g2"));
    }

    @Test
    public void noFillAnywhereReports30004() throws Exception {
        StandInAds.noFill("ms-reward-a");
        StandInAds.noFill("ms-reward-b");
        StandInAds.noFill("csj-reward-4");
        load("30009");
        assertTrue(heard.toString(), heard.get(0).startsWith("onLoadFail code=30004"));
    }

    @Test
    public void aPositionWithoutConfigFailsTheLoad() throws Exception {
        load("39999");
        assertTrue(heard.toString(), heard.get(0).startsWith("onLoadFail code=10002"));
    }

    @Test
    public void showBeforeLoadFailsThroughOnShowFail() {
        RewardVideoAd ad = new RewardVideoAd();
        // No load ran, so the listener is set directly to give showAd somewhere to report its
        // failure.
        ad.mListener = listener(AdRewardVideoListener.class);
        ad.showAd(activity);
        assertEquals("onShowFail ad not loaded", heard.get(0));
    }
}
