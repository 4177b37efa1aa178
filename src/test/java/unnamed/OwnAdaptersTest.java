/*
 * Initializes TosinSDK for app "10010" against SharedServer and three further servers, then loads
 * positions 32001 to 32006 through the app-facing ad classes. For each listed network, price makes
 * it bid 900 and the others 100. each then loads the position, checks the class of the winning
 * adapter, shows the ad and runs the looper until the Recorder has seen "show". until moves the
 * looper clock a frame at a time, and showing also launches any activity a show starts. The other
 * tests check win and loss prices, or call single Domob listener classes directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.runtime.HttpClient;
import com.selvavio.sa.standin.SAConfigServer;
import com.tosin.sdk.initsdk.init.InitListener;
import com.tosin.sdk.initsdk.init.TosinSDK;
import com.tosin.sdk.loadAd.PositionAd;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.bannerAd.BannerAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.feedAd.DrawAd;
import com.tosin.sdk.loadAd.feedAd.FeedAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.interstitial.InterstitialAd;
import com.tosin.sdk.loadAd.model.AdError;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tosin.sdk.loadAd.splash.SplashAd;
import com.valnolix.ads.core.AdSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInAds;
import standin.TapAdServer;
import standin.ValnoLixAdServer;
import standin.server.SharedServer;

/**
 * The bundled SDKs' adapters, from the app-facing ad classes through each SDK: the SDKs start from
 * the app config (app 10010), each network of a position wins in turn at the highest price, is
 * shown, and its events reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdaptersTest {
    /**
     * Static fields, started only by the first setUp and reused by every later test in this JVM;
     * tearDown never stops them.
     */
    private static ValnoLixAdServer jut;
    private static TapAdServer tap;
    private static SAConfigServer sa;
    private Activity activity;
    /**
     * A new Recorder for each test instance; each clears its names before every load.
     */
    private final Recorder events = new Recorder();

    @Before
    public void setUp() throws Exception {
        // get() clears the shared server's data and nulls CacheStore.instance, so every test
        // starts without a cached config.
        SharedServer.get();
        if (jut == null) {
            jut = ValnoLixAdServer.start();
            tap = TapAdServer.start();
            sa = SAConfigServer.start(SAConfigServer.defaultData(), 0);
        }
        AdSettings.setServerUrl(jut.baseUrl());
        System.setProperty("selvavio.sa.initUrl", sa.url());
        StandInAds.reset();
        HttpClient.reset();
        HttpClient.setApp(1, "dm-gdt-app");
        // Registers position "dm-" + type with code "dm-" + type + "-gdt", the same code
        // codes("DM", type) returns.
        for (String type : new String[]{"splash", "reward", "inter", "feed"}) {
            HttpClient.setPosition("dm-" + type, 1, "dm-" + type + "-gdt", 0);
        }
        // Clearing the flag makes the following TosinSDK.init initialize DMAdSdk again.
        DMAdSdk.InstanceHolder.instance.initialized = false;
        // Robolectric's media player treats this video as 15000 ms long and prepares it after 10
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("standin-hx-video/hx-reward.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 10));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> init = new ArrayList<>();
        TosinSDK.init(activity, "10010", new InitListener() {
            @Override
            public void onSuccess() {
                init.add("ok");
            }

            @Override
            public void onInitFail(String msg) {
                init.add(msg);
            }
        });
        // Waits for the init callback and for six entries in the app's third-party data, then
        // requires that the callback was onSuccess.
        SharedServer.await(() -> !init.isEmpty() && TosinSDK.getInitManager().getAppThirdEndData().size() == 6);
        assertEquals(List.of("ok"), init);
        // frames only as the clock is moved: the ads' endless animations leave the looper idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Only fills and HttpClient state are reset; the servers keep running.
        StandInAds.reset();
        HttpClient.reset();
    }

    /** The code ids of a network's floor at a position, as the data file and the SDK stand-ins name them. */
    private static String[] codes(String net, String type) {
        switch (net) {
            case "TapTap":
                // Takes the position of the type's first letter in "sric", plus one: splash gives
                // "1501" and reward "1502". For "banner", 'b' is absent, so indexOf is -1 and the
                // code is "1500".
                return new String[]{"150" + ("sric".indexOf(type.charAt(0)) + 1)};
            case "ZC":
                return type.equals("reward") ? new String[]{"sy-reward", "sy-reward2"} : new String[]{"sy-inter", "ptg-inter"};
            case "DM":
                return new String[]{"dm-" + type + "-gdt"};
            default:
                // Any other network uses its name and the type, for example "hx-reward".
                return new String[]{net + "-" + type};
        }
    }

    private void price(String[] nets, String type, String winner) {
        // Reset first, so only the codes filled here have a fill.
        StandInAds.reset();
        for (String net : nets) {
            for (String code : codes(net, type)) {
                StandInAds.fill(code, net.equals(winner) ? 900 : 100);
            }
        }
    }

    /** Runs the looper, moving its clock a frame at a time, until the condition holds (at most 10 s). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each pass moves the looper clock 16 ms and sleeps 10 ms of real time. It fails after 10
        // s of wall-clock time; SharedServer.await, by contrast, never moves the clock.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the looper and starts every activity the show asked for. */
    private void showing() throws Exception {
        // Five rounds, each moving the clock 50 ms and launching at most one started activity. The
        // activity class is rebuilt by name from the intent and run through setup.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            Thread.sleep(20);
        }
    }

    /** An app-facing ad: its load and its show. */
    interface AppAd {
        /**
         * Loads a position for one ad type and reports its callbacks to the recorder.
         */
        PositionAd load(Activity activity, Recorder events);

        void show(PositionAd ad, Activity activity, FrameLayout container);
    }

    /**
     * For each network in turn: it bids highest at the position, wins, is shown through the
     * app-facing class and its events reach the app; returns each network's events.
     */
    private List<List<String>> each(String type, String[] nets, String[] adapters, AppAd app, int seconds) throws Exception {
        List<List<String>> all = new ArrayList<>();
        for (int i = 0; i < nets.length; i++) {
            // Each pass makes a different network the winner.
            price(nets, type, nets[i]);
            events.names.clear();
            PositionAd ad = app.load(activity, events);
            until(() -> !events.names.isEmpty());
            // The first callback must be the load, and the winning adapter's simple class name
            // must match the network's entry in adapters at the same index.
            assertEquals(nets[i], "loaded", events.names.get(0));
            assertEquals(nets[i], adapters[i], ad.mAdPostion.getClass().getSimpleName());
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            app.show(ad, activity, container);
            // Runs seconds + 1 rounds of 250 ms in showing plus 1 s; for reward, 25 gives 26
            // rounds, or 32.5 s of looper time.
            for (int t = 0; t <= seconds; t++) {
                showing();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertTrue(nets[i] + events.names, events.names.contains("show"));
            // Copied, because names is cleared before the next network's load.
            all.add(new ArrayList<>(events.names));
            ad.destroy();
            // Replacing the content view detaches this network's container before the next one.
            activity.setContentView(new View(activity));
        }
        return all;
    }

    @Test
    public void rewardVideoOfEachNetworkReachesTheReward() throws Exception {
        String[] nets = {"yt", "jut", "DM", "hx", "av", "TapTap", "ZC"};
        List<List<String>> seen = each("reward", nets, new String[]{"RewardVideoAdWrapper3", "ValnoLixRewardVideoAdapter2",
                "DomobRewardVideoAd", "HxRewardVideoAdapter", "AdVistaRewardVideo", "TapTapRewardVideoAdapter",
                "StarsRewardVideoAd"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                RewardVideoAd ad = new RewardVideoAd();
                ad.loadAd(a, "32002", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((RewardVideoAd) ad).showAd(a);
            }
        }, 25);
        // Starts at 1, so the reward is not required from the first network, "yt".
        for (int i = 1; i < nets.length; i++) {
            assertTrue(nets[i] + seen.get(i), seen.get(i).contains("reward"));
        }
    }

    @Test
    public void splashOfEachNetwork() throws Exception {
        String[] nets = {"yt", "jut", "DM", "hx", "av", "TapTap"};
        each("splash", nets, new String[]{"SplashAdLoader3", "SplashAdWrapper",
                "SplashTemplateLoader", "WelbetiaSplashAd", "SplashAdData", "SplashAdLoader4"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                SplashAd ad = new SplashAd();
                ad.loadAd(a, "32001", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((SplashAd) ad).showAd(a, c);
            }
        }, 8);
    }

    @Test
    public void interstitialOfEachNetwork() throws Exception {
        String[] nets = {"yt", "DM", "hx", "av", "TapTap", "ZC"};
        each("inter", nets, new String[]{"SaInterstitialAdapter", "InterstitialAdAdapter",
                "WelbetiaInterstitialAdapter", "AdVistaInterstitialAdapter", "TapInterstitialLoader", "InterstitialAd2"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                InterstitialAd ad = new InterstitialAd();
                ad.loadAd(a, "32003", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((InterstitialAd) ad).showAd(a);
            }
        }, 1);
    }

    @Test
    public void feedBannerAndDraw() throws Exception {
        each("feed", new String[]{"yt", "jut", "DM", "hx"}, new String[]{"FeedAdLoader4",
                "FeedAdLoader3", "DMTemplateRewardAd", "HxNativeLoader"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                FeedAd ad = new FeedAd();
                ad.loadAd(a, "32005", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((FeedAd) ad).showAd(a, c);
            }
        }, 1);
        each("banner", new String[]{"TapTap"}, new String[]{"BannerAdLoader3"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                BannerAd ad = new BannerAd();
                ad.loadAd(a, "32004", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((BannerAd) ad).showAd(a, c);
            }
        }, 1);
        each("draw", new String[]{"yt"}, new String[]{"YouTDrawAdLoader"}, new AppAd() {
            public PositionAd load(Activity a, Recorder r) {
                DrawAd ad = new DrawAd();
                ad.loadAd(a, "32006", r);
                return ad;
            }

            public void show(PositionAd ad, Activity a, FrameLayout c) {
                ((DrawAd) ad).showAd(a, c);
            }
        }, 1);
    }

    /** Loads the reward position with these two networks bidding 900 and 300 (the others 100). */
    private void bid(String winner, String second) throws InterruptedException {
        String[] nets = {"yt", "jut", "DM", "hx", "av", "TapTap", "ZC"};
        price(nets, "reward", winner);
        // Set after price(), so the second network's reward code moves from 100 to 300. bid("hx",
        // "jut") gives hx 900, jut 300 and the rest 100.
        StandInAds.fill(second + "-reward", 300);
        events.names.clear();
        new RewardVideoAd().loadAd(activity, "32002", events);
        until(() -> !events.names.isEmpty());
    }

    @Test
    public void winAndLossPricesEachSdkIsTold() throws Exception {
        List<String> hx = com.welbetia.sdk.core.net.AdServer.notices();
        hx.clear();
        bid("hx", "jut");
        // HX hears the highest losing bid; JuT, YouT and Stars (SA, to its own winner) the winner's price
        assertEquals(List.of("hx-reward win 300.0 0"), hx);
        SharedServer.await(() -> jut.notices().contains("/loss?id=jut-reward-1&price=900&reason=PRICE_FILTER"));
        SharedServer.await(() -> com.seldenix.ssp.ad.net.AdServer.logs().stream().anyMatch(r ->
                Integer.valueOf(900).equals(r.get("price")) && "PRICE_LOW".equals(r.get("reason"))));
        // Checked without waiting, after the two waits above.
        assertTrue(com.selvavio.sy.SYAdServer.notices.contains("loss sy-reward 900 1"));
        hx.clear();
        bid("jut", "hx");
        // JuT hears its own price; HX the winner's, as outbid (1)
        SharedServer.await(() -> jut.notices().stream().anyMatch(n -> n.startsWith("/win?") && n.contains("price=900")));
        // After the swap, HX loses with the winner's price 900.0 and reason 1.
        assertEquals(List.of("hx-reward loss 900.0 1"), hx);
    }

    @Test
    public void domobRenderFailEndsTheLoad() {
        List<Pair<Boolean, BaseAdLoader>> got = new ArrayList<>();
        DomobRewardVideoAd ad = new DomobRewardVideoAd(p -> {
            got.add(p);
            return kotlin.Unit.INSTANCE;
        });
        // A render failure with code -6001 must end the load once, as a failure, and keep its code
        // as the string "-6001".
        new DomobRewardAdListener(ad, new LoadAd()).onRenderFail(-6001, "expired");
        assertEquals(1, got.size());
        assertFalse(got.get(0).first);
        assertEquals("-6001", ad.getAdError().getErrorCode());
    }

    @Test
    public void domobInterstitialHearsNoWinBeforeTheBidding() {
        List<String> told = new ArrayList<>();
        DMTemplateAd ad = (DMTemplateAd) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DMTemplateAd.class}, (p, m, args) -> {
                    told.add(m.getName());
                    return m.getReturnType() == long.class ? 500L : null;
                });
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(p -> kotlin.Unit.INSTANCE);
        new DomobTemplateAdListener(adapter, new LoadAd()).onSuccess(ad);
        // The price is read from the ad at load, but biddingSuccess must not be called before the
        // bidding has run.
        assertEquals(500, adapter.getPrice());
        assertFalse(told.toString(), told.contains("biddingSuccess"));
    }

    @Test
    public void domobRewardSkipThenCloseClosesOnce() {
        DomobRewardVideoAd ad = new DomobRewardVideoAd(p -> kotlin.Unit.INSTANCE);
        ad.setRewardVideoListener(events);
        RewardVideoInteractionListener2 listener = new RewardVideoInteractionListener2(ad, new LoadAd());
        // a skip jumps to the end card: the ad is still on screen
        listener.onSkipVideo();
        assertEquals(List.of(), events.names);
        listener.onAdClose();
        assertEquals(List.of("close"), events.names);
    }

    /** Records every app listener callback by name. */
    static final class Recorder implements AdRewardVideoListener, AdSplashListener, AdInterstitialListener,
            AdBannerListener, AdFeedListener, AdDrawListener {
        /**
         * Callback names in arrival order; each() clears them before every load.
         */
        final List<String> names = new ArrayList<>();
        /**
         * Kept from the feed-style load callback.
         */
        List<NativeAdView> ads;

        public void onLoadSuccess() { names.add("loaded"); }
        /**
         * Both load overloads record "loaded", so each() can check any ad type the same way.
         */
        public void onLoadSuccess(List<NativeAdView> ads) { this.ads = ads; names.add("loaded"); }
        public void onLoadFail(AdError error) { names.add("fail " + error); }
        public void onShow() { names.add("show"); }
        public void onClick() { names.add("click"); }
        public void onAdClose() { names.add("close"); }
        public void onVideoComplete() { names.add("complete"); }
        public void onRewardVerify() { names.add("reward"); }
        public void onShowFail(String msg) { names.add("showFail " + msg); }
        public void onVideoStart() { names.add("videoStart"); }
        /**
         * Pause and resume are not recorded, so they never appear in the asserted lists.
         */
        public void onVideoPause() { }
        public void onVideoResume() { }
        public void onVideoCompleted() { names.add("complete"); }
        /**
         * The view-taking overloads record the same names as the plain ones, so "show", "click"
         * and "close" mean the same across ad types.
         */
        public void onADShow(View view) { names.add("show"); }
        public void onClick(View view) { names.add("click"); }
        public void onAdClose(View view) { names.add("close"); }
        public void onShowFail(View view, String msg) { names.add("showFail " + msg); }
    }
}
