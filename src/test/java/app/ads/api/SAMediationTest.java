/*
 * Robolectric tests of the mediation layer. Each test writes a one-slot init config through
 * SdkInitializer and, in most tests, sets each supplier slot's fill and price in StandInAds. It
 * then loads an ad through the public API, drains the main looper, and checks the callback names
 * kept by recorder. Several tests also check the win and loss notices kept by SYAdServer and
 * PtgAdServer. The tests cover price ranking, win and loss reports, reward timing,
 * destroy-and-reload, slots without suppliers, and the banner, native express, self-render and
 * splash formats. setUp clears the static fills and notices so that tests do not see each other's
 * state.
 */
package app.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvavio.adsdk.lib.PtgAdServer;
import com.selvavio.sa.api.SAAdInterstitial;
import com.selvavio.open.widget.StarsShakeHintView;
import com.selvavio.sa.api.SAAdManager;
import com.selvavio.sa.api.SAAdRender;
import com.selvavio.sa.api.SAAdRewardVideo;
import com.selvavio.sy.SYAdServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class SAMediationTest {
    /**
     * setUp builds this again for each test. Interstitial, reward and splash views are placed
     * inside its content view.
     */
    private Activity activity;
    /**
     * A single listener object collects every callback name, so each test compares one ordered
     * event list.
     */
    private final Recorder recorder = new Recorder();

    /** An init config with one slot and its suppliers, each "network:networkSlotId". */
    static void config(String slotId, String... suppliers) throws Exception {
        // For example, config("inter", "sy:sy-i", "ptg:ptg-i") yields two supplier objects, joined
        // by a comma, with supplierId sy and ptg and slotId sy-i and ptg-i. appId and appKey are
        // fixed.
        StringBuilder list = new StringBuilder();
        for (String s : suppliers) {
            // Each entry needs a colon; an entry without one makes p[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] p = s.split(":");
            list.append(list.length() == 0 ? "" : ",").append("{\"supplierId\":\"").append(p[0])
                    .append("\",\"appId\":\"app\",\"appKey\":\"key\",\"slotId\":\"").append(p[1]).append("\"}");
        }
        // The JSON goes straight into handleInitSuccess as a successful answer with code 0, so no
        // request is made. With no suppliers the list is empty, which aSlotWithoutSuppliersFails
        // relies on.
        SdkInitializer.sdk.handleInitSuccess(new JSONObject("{\"code\":0,\"data\":{\"slots\":[{\"slotId\":\""
                + slotId + "\",\"suppliers\":[" + list + "]}]}}"), null);
    }

    /**
     * Runs every task due on the main looper without moving the clock. Timed work such as
     * countdowns stays pending until idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the close button of the ad view last put over the activity. */
    static void close(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad is taken as the last child of android.R.id.content, and its child at index 1 is
        // clicked as the close button. This depends on the ad view's layout.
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
        // sy bids 300 and ptg bids 500. ptg wins, and sy's loss notice carries the winning price
        // 500 followed by 1.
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

        // This tells the ad it won at 400. After the ad is shown and closed, Ptg's win notice
        // carries its own price 500 and that 400.
        ad.doBiding(true, 400);
        ad.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup shown = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Ptg interstitial ptg-i", ((android.widget.TextView) shown.getChildAt(0)).getText().toString());
        close(activity);
        assertEquals(Arrays.asList("win ptg-i 500 400"), PtgAdServer.notices);
        assertEquals(Arrays.asList("succeed", "exposure", "close"), recorder.events);
    }

    @Test
    public void rewardVideoPlaysToTheRewardOfTheWinner() throws Exception {
        // Two entries of one network. sy-r2 has no fill, so sy-r1 wins at 200 and no loss notice
        // is sent.
        config("reward", "sy:sy-r1", "sy:sy-r2");
        StandInAds.fill("sy-r1", 200);
        StandInAds.noFill("sy-r2");
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals(200, ad.getECPM());
        ad.show(activity);
        // Fifteen seconds of looper time lets playback run out, so complete and reward come before
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        close(activity);
        assertEquals(Arrays.asList("succeed", "cached", "exposure", "complete", "reward", "close"), recorder.events);
        assertEquals(Arrays.asList("win sy-r1 200"), SYAdServer.notices);
    }

    @Test
    public void rewardVideoClosedEarlyIsSkipped() throws Exception {
        // No fill is set for sy-r3, yet the load succeeds. Closing before any time passes yields
        // skip instead of complete and reward.
        config("reward", "sy:sy-r3");
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        idle();
        ad.show(activity);
        close(activity);
        assertEquals(Arrays.asList("succeed", "cached", "exposure", "skip", "close"), recorder.events);
    }

    @Test
    public void nativeExpressViewTakesTheSizeTheAppSet() throws Exception {
        config("feed", "sy:sy-f2", "ptg:ptg-f2");
        // Runs twice, with sy priced above ptg's 15 (20) and then below it (10), so the express
        // view is checked for the 300 width under each price order.
        for (int sy : new int[]{20, 10}) {
            StandInAds.fill("sy-f2", sy);
            StandInAds.fill("ptg-f2", 15);
            FrameLayout container = container();
            NativeExpressAdImpl ad = new NativeExpressAdImpl(activity, "feed");
            ad.setExpressViewSize(300, 200);
            ad.setAdContainer(container);
            ad.load();
            idle();
            ad.show();
            // A second idle lets the shown view be laid out before its width is read.
            idle();
            assertEquals(300, container.getChildAt(0).getWidth());
        }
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
        // Either code is accepted, so the test does not fix which failure code is reported when
        // every supplier has no fill.
        assertTrue(recorder.events.get(0), recorder.events.get(0).matches("failed (40001|20001)"));
        // A failed load leaves the price at 0.
        assertEquals(0, ad.getECPM());
    }

    @Test
    public void aSecondLoadAfterDestroyLoadsAgainAndDropsTheOldAnswers() throws Exception {
        config("reward", "sy:sy-r1");
        StandInAds.fill("sy-r1", 100);
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        // destroy runs before the looper drains, so the first load's pending answers are dropped,
        // and succeed and cached appear only once, from the second load.
        ad.destroy();
        ad.load();
        idle();
        assertEquals(Arrays.asList("succeed", "cached"), recorder.events);
        assertEquals(100, ad.getECPM());
    }

    @Test
    public void aSlotWithoutSuppliersFails() throws Exception {
        // The config names only slot "other", so loading "reward" finds no suppliers and fails
        // with 9903 at once, without idle.
        config("other");
        SAAdRewardVideo ad = SAAdManager.createRewardVideoAd(activity, "reward");
        ad.setADListener(recorder);
        ad.load();
        assertEquals(Arrays.asList("failed 9903"), recorder.events);
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // Replaces the activity's content, so the child-count checks see only this container.
        activity.setContentView(container);
        return container;
    }

    @Test
    public void bannerShowsTheWinnersViewInTheContainerRefreshedUntilClosed() throws Exception {
        config("banner", "sy:sy-b", "ptg:ptg-b");
        StandInAds.fill("sy-b", 100);
        StandInAds.fill("ptg-b", 50);
        FrameLayout container = container();
        BannerAdImpl ad = new BannerAdImpl(activity, container, "banner");
        ad.setADListener(recorder);
        // A 30-second refresh makes the banner load again during idleFor, which adds the second
        // succeed and exposure; the view object in the container stays the same.
        ad.setRefreshInterval(30);
        ad.load();
        idle();
        ad.show();
        assertSame(ad.getBannerAdView(), container.getChildAt(0));
        // sy at 100 beats ptg at 50, so Ptg's loss notice carries 100 and 1002.
        assertEquals(Arrays.asList("loss ptg-b 100 1002"), PtgAdServer.notices);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertSame(ad.getBannerAdView(), container.getChildAt(0));
        // Refresh is turned off before closing. The banner's close button is its child at index 1,
        // and closing empties the container.
        ad.setRefreshInterval(0);
        ((ViewGroup) ad.getBannerAdView()).getChildAt(1).performClick();
        assertEquals(Arrays.asList("succeed", "exposure", "succeed", "exposure", "close"), recorder.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeExpressRendersTheWinnerIntoTheContainer() throws Exception {
        config("feed", "sy:sy-f", "ptg:ptg-f");
        StandInAds.fill("sy-f", 10);
        StandInAds.fill("ptg-f", 20);
        FrameLayout container = container();
        NativeExpressAdImpl ad = new NativeExpressAdImpl(activity, "feed");
        ad.setAdContainer(container);
        ad.setADListener(recorder);
        ad.load();
        idle();
        ad.show();
        // ptg at 20 beats sy at 10, and only the winner's view is added.
        assertEquals(20, ad.getECPM());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("succeed", "exposure"), recorder.events);
    }

    @Test
    public void selfRenderGivesTheMaterialAndPlaysTheVideoOfTemplate100() throws Exception {
        config("render", "sy:sy-n");
        StandInAds.fill("sy-n", 30);
        // Marks sy-n as a video ad, so isVideo is true and the media view plays.
        SYAdServer.video("sy-n");
        FrameLayout container = container();
        View button = new View(activity);
        container.addView(button);
        RenderAdImpl ad = new RenderAdImpl(activity, "render");
        // The button is bound as a click view, with no shake hint and no trigger list.
        ad.bindView(container, Collections.singletonList(button), null, null);
        ad.setADListener(recorder);
        ad.setVideoListener(recorder);
        ad.load();
        idle();
        assertEquals("SY native sy-n", ad.getAdMaterial().getTitle().getText());
        assertTrue(ad.isVideo());
        ad.show();
        // The app adds the media view itself. Fifteen seconds then lets the video start and
        // complete before the click.
        container.addView(ad.getMediaView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        button.performClick();
        assertEquals(Arrays.asList("succeed", "exposure", "start", "complete", "click"), recorder.events);
    }

    @Test
    public void selfRenderTakesCloseViewsAndAShakeHintFromBindView() throws Exception {
        config("render", "sy:sy-n2");
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FrameLayout container = container();
        View close = new View(activity);
        StarsShakeHintView shake = new StarsShakeHintView(activity);
        container.addView(close);
        container.addView(shake);
        RenderAdImpl ad = new RenderAdImpl(activity, "render");
        // The close view is bound with TRIGGER_CLOSE, and the shake hint is bound alongside the
        // accelerometer added above.
        ad.bindView(container, Collections.singletonList(close), shake, Collections.singletonList(SAAdRender.TRIGGER_CLOSE));
        ad.setADListener(recorder);
        ad.load();
        idle();
        ad.show();
        // An x reading of 30 goes to the sensor listeners. The list then shows one click and no
        // close event, while the close view still empties the container.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 0f, 0f}).build());
        close.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("succeed", "exposure", "click"), recorder.events);
    }

    @Test
    public void ptgSelfRenderGivesItsMaterialAndKeepsTheAppsViews() throws Exception {
        config("render", "ptg:ptg-n");
        StandInAds.fill("ptg-n", 30);
        FrameLayout container = container();
        View button = new View(activity);
        View close = new View(activity);
        container.addView(button);
        container.addView(close);
        RenderAdImpl ad = new RenderAdImpl(activity, "render");
        ad.bindView(container, Arrays.asList(button, close), null,
                Arrays.asList(SAAdRender.TRIGGER_CLICK, SAAdRender.TRIGGER_CLOSE));
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals("Ptg self_render ptg-n", ad.getAdMaterial().getTitle().getText());
        assertFalse(ad.isVideo());
        ad.show();
        button.performClick();
        // A click must leave the app's own view where it is: the button stays in the container.
        assertSame(container, button.getParent());
        close.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("succeed", "exposure", "click"), recorder.events);
    }

    @Test
    public void selfRenderOfTwoEntriesOfOneNetworkGivesTheWinnersMaterial() throws Exception {
        // Two entries of one network at 30 and 10; the material must come from ptg-n, the higher
        // bid.
        config("render", "ptg:ptg-n", "ptg:ptg-n2");
        StandInAds.fill("ptg-n", 30);
        StandInAds.fill("ptg-n2", 10);
        RenderAdImpl ad = new RenderAdImpl(activity, "render");
        ad.bindView(container(), Collections.emptyList(), null, Collections.emptyList());
        ad.setADListener(recorder);
        ad.load();
        idle();
        assertEquals("Ptg self_render ptg-n", ad.getAdMaterial().getTitle().getText());
    }

    @Test
    public void splashFillsTheContainerAndClosesWhenItsTimeIsUp() throws Exception {
        config("splash", "sy:sy-s");
        StandInAds.fill("sy-s", 40);
        FrameLayout container = container();
        SplashAdImpl ad = new SplashAdImpl(activity, container, "splash");
        ad.setADListener(recorder);
        ad.load();
        idle();
        ad.show(activity, null);
        assertNotNull(container.getChildAt(0));
        // Five seconds of looper time runs out the splash timer, which reports close and removes
        // the splash view from the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("succeed", "exposure", "close"), recorder.events);
        assertEquals(0, container.getChildCount());
    }
}
