package app.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.selvavio.adsdk.lib.PtgAdServer;
import com.selvavio.sa.api.SAAdInterstitial;
import com.selvavio.sa.api.SAAdManager;
import com.selvavio.sa.api.SAAdRewardVideo;
import com.selvavio.sy.SYAdServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class SAMediationTest {
    private Activity activity;
    private final Recorder recorder = new Recorder();

    /** An init config with one slot and its suppliers, each "network:networkSlotId". */
    static void config(String slotId, String... suppliers) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String s : suppliers) {
            String[] p = s.split(":");
            list.append(list.length() == 0 ? "" : ",").append("{\"supplierId\":\"").append(p[0])
                    .append("\",\"appId\":\"app\",\"appKey\":\"key\",\"slotId\":\"").append(p[1]).append("\"}");
        }
        SdkInitializer.sdk.handleInitSuccess(new JSONObject("{\"code\":0,\"data\":{\"slots\":[{\"slotId\":\""
                + slotId + "\",\"suppliers\":[" + list + "]}]}}"), null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the close button of the ad view last put over the activity. */
    static void close(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.getChildAt(1).performClick();
    }

    @Before
    public void setUp() {
        StandInAds.reset();
        SYAdServer.reset();
        PtgAdServer.notices.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialShowsTheHighestPriceAndReportsTheOtherLostAtThatPrice() throws Exception {
        config("inter", "sy:sy-i", "ptg:ptg-i");
        StandInAds.fill("sy-i", 300);
        StandInAds.fill("ptg-i", 500);
        SAAdInterstitial ad = SAAdManager.createInterstitialAd(activity, "inter");
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals(Arrays.asList("succeed"), recorder.events);
        assertEquals(500, ad.getECPM());
        assertEquals(Arrays.asList("loss sy-i 500 1"), SYAdServer.notices);

        ad.doBiding(true, 400);
        ad.show(activity);
        close(activity);
        assertEquals(Arrays.asList("win ptg-i 500 400"), PtgAdServer.notices);
        assertEquals(Arrays.asList("succeed", "exposure", "close"), recorder.events);
    }

    @Test
    public void rewardVideoPlaysToTheRewardOfTheWinner() throws Exception {
        config("reward", "sy:sy-r1", "sy:sy-r2");
        StandInAds.fill("sy-r1", 200);
        StandInAds.noFill("sy-r2");
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals(200, ad.getECPM());
        ad.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        close(activity);
        assertEquals(Arrays.asList("succeed", "exposure", "complete", "reward", "close"), recorder.events);
        assertEquals(Arrays.asList("win sy-r1 200"), SYAdServer.notices);
    }

    @Test
    public void noFillFromEverySupplierFailsTheLoad() throws Exception {
        config("inter", "sy:sy-i", "ptg:ptg-i");
        StandInAds.noFill("sy-i");
        StandInAds.noFill("ptg-i");
        SAAdInterstitial ad = SAAdManager.createInterstitialAd(activity, "inter");
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).matches("failed (40001|20001)"));
        assertEquals(0, ad.getECPM());
    }

    @Test
    public void aSecondLoadAfterDestroyLoadsAgainAndDropsTheOldAnswers() throws Exception {
        config("reward", "sy:sy-r1");
        StandInAds.fill("sy-r1", 100);
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        ad.destroy();
        ad.load();
        idle();
        assertEquals(Arrays.asList("succeed"), recorder.events);
        assertEquals(100, ad.getECPM());
    }

    @Test
    public void aSlotWithoutSuppliersFails() throws Exception {
        config("other");
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        assertEquals(Arrays.asList("failed 9903"), recorder.events);
    }
}
