/*
 * Exercises DMAdSdk init and every template and native ad type under Robolectric. HttpClient holds
 * per-channel app ids, positions and profit rates and records logs and heartbeats, while
 * StandInAds decides each position's fill and price. A test declares a code id's channels with
 * code(), re-runs init so the positions take effect, then loads and idles the main looper. It
 * checks the winner's net bid price, the Recorder's event names and the log lines. Init can run
 * again because the singleton's initialized flag is cleared first.
 */
package com.bririvan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig.UnionDspId;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.channel.gdt.ChannelImpl;
import com.bririvan.sdk.core.CoreManager;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.runtime.HttpClient;
import com.bririvan.sdk.runtime.SdkRuntime;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInAdView;
import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class DMAdSdkTest {
    /**
     * Channel ids are the proto enum numbers, the same values used as HttpClient keys and in the
     * dsp= log fields.
     */
    static final int GDT = UnionDspId.UNION_GDT.getNumber();
    static final int CSJ = UnionDspId.UNION_GROMORE.getNumber();
    static final int KS = UnionDspId.UNION_KUAISHOU.getNumber();
    static final int ZY = UnionDspId.UNION_MOXIU.getNumber();

    Activity activity;
    final Recorder events = new Recorder();

    @Before
    public void setUp() {
        HttpClient.reset();
        StandInAds.reset();
        // Every channel gets an app id before init, and the init test expects all four of them
        // registered in this order.
        for (int dsp : new int[]{GDT, CSJ, KS, ZY}) {
            HttpClient.setApp(dsp, "app-" + dsp);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance is a singleton shared by all tests, so clearing initialized is what makes
        // init run again here.
        DMAdSdk.InstanceHolder.instance.initialized = false;
        DMAdSdk.getInstance().init(RuntimeEnvironment.getApplication(), new DMConfig());
        idle();
    }

    @After
    public void tearDown() {
        HttpClient.reset();
        StandInAds.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media code id served by these channels, each at its eCPM (fen) and profit rate. */
    static DMAdConfig code(String codeId, Object... dspEcpmRate) {
        // Arguments come in triples of dsp id, eCPM in fen and profit rate; an incomplete last
        // triple makes dspEcpmRate[i + 2] throw.
        for (int i = 0; i < dspEcpmRate.length; i += 3) {
            // The position string joins the low 16 bits of the code id's hash, "0" and the dsp id,
            // e.g. 1234 and dsp 5 give "123405", so each code id and channel pair gets its own
            // position.
            String position = (codeId.hashCode() & 0xffff) + "0" + dspEcpmRate[i];
            // HttpClient maps code id and dsp to that position and its profit rate, and StandInAds
            // fills the position at the given eCPM.
            HttpClient.setPosition(codeId, (Integer) dspEcpmRate[i], position, (Integer) dspEcpmRate[i + 2]);
            StandInAds.fill(position, (Integer) dspEcpmRate[i + 1]);
        }
        return new DMAdConfig().setCodeId(codeId);
    }

    /**
     * Tests call this after code() so that init runs with the positions just set; unlike setUp it
     * passes a null config.
     */
    static void reinit() {
        DMAdSdk.InstanceHolder.instance.initialized = false;
        DMAdSdk.getInstance().init(RuntimeEnvironment.getApplication(), null);
        idle();
    }

    @Test
    public void initRegistersChannelsReportsAndSendsHeartbeat() {
        assertTrue(DMAdSdk.getInstance().isInitSuccess());
        List<Integer> dsps = new ArrayList<>();
        CoreManager.getInstance().getChannels().forEach(c -> dsps.add(c.getDspId()));
        assertEquals(List.of(GDT, CSJ, KS, ZY), dsps);
        String logs = String.join("\n", HttpClient.logs());
        assertTrue(logs, logs.contains("init=1001"));
        assertTrue(logs, logs.contains("init=1003 dsp=" + CSJ));
        assertTrue(logs, logs.contains("init=1002 dsp=" + CSJ));
        assertEquals(1, HttpClient.heartbeats().size());
        // The single heartbeat carries this runtime's boot uid and the app's package name.
        assertEquals(SdkRuntime.getBootUid(), HttpClient.heartbeats().get(0).getBootUid());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), HttpClient.heartbeats().get(0).getApp().getPackageName());
    }

    @Test
    public void groMoreInitIsToldThePersonalAdsChoice() {
        DMAdSdk.InstanceHolder.instance.initialized = false;
        // Turning personal recommendation off must reach GroMore as limitPersonalAds true.
        DMAdSdk.getInstance().init(RuntimeEnvironment.getApplication(), new DMConfig().setPermission(new PermissionConfig() {
            @Override
            public boolean isUsePersonalRecommend() {
                return false;
            }
        }));
        // The static permission config is reset before the check so the false choice cannot leak
        // into later tests; GroMore's privacy config keeps the value it was given at init.
        DMConfig.permissionConfig = new PermissionConfig() {};
        assertTrue(TTAdSdk.getMediationPrivacyConfig().isLimitPersonalAds());
    }

    @Test
    public void rewardVideoBidsAcrossChannelsRendersAndShowsTheWinner() {
        // GDT bids 500 at a 10 % profit rate, netting 450, which beats CSJ's 300 at rate 0.
        DMAdConfig config = code("reward", GDT, 500, 10, CSJ, 300, 0);
        reinit();
        events.renderOnLoad = true; // as the mediation's DM reward adapter does
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, config, events);
        idle();
        assertEquals(List.of("loaded", "rendered"), events.names);
        assertEquals(450, events.ad.getBidPrice());
        events.ad.setRewardAdListener(events);
        events.ad.showRewardVideoAd(activity);
        idle();
        assertTrue(events.names.toString(), events.names.containsAll(List.of("show", "reward")));
        // The losing CSJ bid is logged as bidLoss under type reward and code reward.
        assertTrue(String.join("\n", HttpClient.logs()).contains("event=bidLoss type=reward code=reward"));
    }

    @Test
    public void interstitialShowsTheWinnerAndTellsItsClose() {
        // ZY at 260 beats GDT at 200, both at rate 0, so the bid price is the raw 260.
        DMAdConfig config = code("inter", GDT, 200, 0, ZY, 260, 0);
        reinit();
        DMAdSdk.getInstance().loadInteractionAdTemplate(activity, config, events);
        idle();
        assertEquals(260, events.ad.getBidPrice());
        events.ad.setTemplateAdListener((DMTemplateAd.AdInteractionListener) events);
        events.ad.showInteractionAd(activity);
        idle();
        // The shown interstitial is the last child of the content frame; closing that view
        // directly makes the listener report close.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((StandInAdView) content.getChildAt(content.getChildCount() - 1)).close();
        idle();
        assertEquals(List.of("loaded", "show", "close"), events.names);
    }

    @Test
    public void feedTemplateRendersTheWinnersView() {
        // KS at 120 beats CSJ at 110.
        DMAdConfig config = code("feed", CSJ, 110, 0, KS, 120, 0);
        reinit();
        DMAdSdk.getInstance().loadFeedAdTemplate(activity, config, events);
        idle();
        assertEquals(120, events.ad.getBidPrice());
        events.ad.startRender(); // the mediation's DM feed adapter sets its listener after this
        // The rendered event still arrives, after the following idle, even though the listener is
        // set only after startRender.
        events.ad.setTemplateAdListener((DMTemplateAd.AdListener) events);
        idle();
        assertEquals(List.of("loaded", "rendered"), events.names);
        assertNotNull(events.ad.getTemplateView());
    }

    @Test
    public void splashRendersAndShowsInTheContainer() {
        // ZY is listed at 0 and then switched to no fill, so only KS at 100 and GDT at 90 compete.
        DMAdConfig config = code("splash", KS, 100, 0, GDT, 90, 0, ZY, 0, 0);
        // Repeats code()'s position formula so the same ZY position is the one marked as no fill.
        StandInAds.noFill((("splash".hashCode() & 0xffff) + "0" + ZY));
        reinit();
        DMAdSdk.getInstance().loadSplashAdTemplate(activity, config, events);
        idle();
        assertEquals(100, events.ad.getBidPrice());
        events.ad.startRender();
        idle();
        // The splash listener is set after render and before show; show is logged once the ad is
        // put into the container.
        events.ad.setSplashAdListener(events);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        events.ad.showSplashAd(container);
        idle();
        assertEquals(List.of("loaded", "rendered", "show"), events.names);
    }

    @Test
    public void bannerRendersTheWinnerAsItsView() {
        // GDT at 80 beats CSJ at 70.
        DMAdConfig config = code("banner", GDT, 80, 0, CSJ, 70, 0);
        reinit();
        DMAdSdk.getInstance().loadBannerAdTemplate(activity, config, events);
        idle();
        events.ad.setTemplateAdListener((DMTemplateAd.AdListener) events);
        events.ad.startRender();
        // No show call is made: show is logged after the template view becomes the content view
        // and the looper idles.
        activity.setContentView(events.ad.getTemplateView());
        idle();
        assertEquals(80, events.ad.getBidPrice());
        assertEquals(List.of("loaded", "rendered", "show"), events.names);
    }

    @Test
    public void selfRenderNativeComesFromTheDmServerWithItsVideoAndInteractions() {
        // The native code id is filled directly at 88, without code() or reinit.
        StandInAds.fill("native", 88);
        // The video property is set only around the load, so this response carries a video view
        // and later tests load without it.
        System.setProperty("dm.standin.video", "/sdcard/none.mp4");
        DMNativeAd ad = loadNative();
        System.clearProperty("dm.standin.video");
        assertEquals(88, ad.getBidPrice());
        assertEquals("Ad native", ad.getNativeResponse().getTitle());
        View video = ad.getNativeResponse().getVideoView();
        assertNotNull(video.findViewById(com.bririvan.sdk.ads.R.id.dm_ads_feed_native_video_view));
        FrameLayout root = new FrameLayout(activity);
        View button = new View(activity);
        root.addView(video);
        root.addView(button);
        // The button is the click view; show is logged once root is attached as content, and click
        // when the button is pressed.
        ad.registerNativeAdInteraction(activity, root, List.of(button), new DMNativeAd.NativeAdListener() {
            @Override
            public void onAdClick() {
                events.onAdClick();
            }

            @Override
            public void onAdShow() {
                events.onAdShow();
            }
        });
        activity.setContentView(root);
        button.performClick();
        assertEquals(List.of("show", "click"), events.names);
    }

    @Test
    public void aNativeAdDestroyedBeforeItsViewAttachesReportsNoShow() {
        StandInAds.fill("native", 88);
        DMNativeAd ad = loadNative();
        FrameLayout root = new FrameLayout(activity);
        ad.registerNativeAdInteraction(activity, root, List.of(), null);
        // destroy comes before root is attached, and even after attaching and idling no show line
        // for the native ad is logged.
        ad.destroy();
        activity.setContentView(root);
        idle();
        String logs = String.join("\n", HttpClient.logs());
        assertFalse(logs, logs.contains("event=show type=native"));
    }

    /**
     * Collects the ad from onSuccess; a failure goes to the Recorder and leaves the list empty, so
     * ads.get(0) throws.
     */
    private DMNativeAd loadNative() {
        List<DMNativeAd> ads = new ArrayList<>();
        DMAdSdk.getInstance().loadFeedNativeAd(activity, new DMAdConfig().setCodeId("native"), new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd ad) {
                ads.add(ad);
            }

            @Override
            public void onFailed(int code, String error) {
                events.onFailed(code, error);
            }
        });
        idle();
        return ads.get(0);
    }

    @Test
    public void biddingTakesTheHighestNetPriceAndTellsBothSides() {
        // ZY bids 500 fen, 250 after its 50 % profit rate: GroMore's 300 wins.
        DMAdConfig config = code("bid", CSJ, 300, 0, ZY, 500, 50);
        reinit();
        DMAdSdk.getInstance().loadInteractionAdTemplate(activity, config, events);
        idle();
        assertEquals(300, events.ad.getBidPrice());
        String logs = String.join("\n", HttpClient.logs());
        // The loss line carries both the gross 500 and the net 250, and (?s) lets .* match across
        // the joined log lines.
        assertTrue(logs, logs.matches("(?s).*event=bidLoss type=interstitial code=bid \\S+ dsp=" + ZY + " \\S+ price=500 net=250.*"));
        assertTrue(logs, logs.matches("(?s).*event=bidWin type=interstitial code=bid \\S+ dsp=" + CSJ + " .*"));
    }

    @Test
    public void kuaishouAndGdtLoadersTellTheirSdkTheBidPrices() {
        // KS at 300 beats ZY at 200, and GDT at 100 loses to CSJ at 400.
        DMAdConfig inter = code("ksbid", KS, 300, 0, ZY, 200, 0);
        DMAdConfig reward = code("gdtbid", GDT, 100, 0, CSJ, 400, 0);
        reinit();
        DMAdSdk.getInstance().loadInteractionAdTemplate(activity, inter, events);
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, reward, events);
        idle();
        // The Kuaishou channel tells its SDK it won at 300, and GDT's SDK is told it lost to a win
        // price of 400.
        assertTrue(ShadowLog.getLogsForTag("StandInKs").stream().anyMatch(l -> l.msg.endsWith(" win at 300")));
        assertTrue(ShadowLog.getLogsForTag("StandInGDT").stream().anyMatch(l -> l.msg.endsWith(" loss {winPrice=400}")));
    }

    @Test
    public void aChannelWithoutItsSdkIsSkippedAtLoad() {
        DMAdConfig config = code("skip", GDT, 100, 0);
        reinit();
        List<String> asked = new ArrayList<>();
        // A channel that reports itself unavailable is registered under dsp 99 after init, and the
        // load must never call its loadRewardVideoAd.
        CoreManager.getInstance().register(new ChannelImpl() {
            @Override
            public boolean isChannelAvailable() {
                return false;
            }

            @Override
            public int getDspId() {
                return 99;
            }

            @Override
            public void loadRewardVideoAd(Context c, DMAdConfig a, EventReporter r, boolean v, TemplateAdCallback cb) {
                asked.add("reward");
            }
        });
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, config, events);
        idle();
        // Removing dsp 99 from the shared channel map keeps the singleton as later tests expect
        // it.
        CoreManager.getInstance().channels.remove(99);
        assertEquals(List.of(), asked);
        // The unavailable channel is skipped, and GDT's position still loads.
        assertEquals(List.of("loaded"), events.names);
    }

    @Test
    public void missingPositionsOrCodeIdFailThroughTheListener() {
        // unknown has no positions, so the load fails with 1002 once the looper idles.
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, new DMAdConfig().setCodeId("unknown"), events);
        idle();
        assertEquals("1002 广告位错误或获取失败,无法请求广告", events.error);
        // A config with no code id fails with 1003 already, with no idle in between.
        DMAdSdk.getInstance().loadFeedAdTemplate(activity, new DMAdConfig(), events);
        assertTrue(events.error, events.error.startsWith("1003 "));
        assertEquals(List.of("failed", "failed"), events.names);
    }

    /**
     * Implements every DM listener these tests use and maps each callback to one short name.
     * Callbacks that come in two forms (onSuccess and onLoadSuccess, onFailed and onLoadFail, both
     * onRenderSuccess and both onAdClose) record the same name, so tests don't depend on which
     * interface delivered the event.
     */
    static final class Recorder implements DMRewardAdListener, DMSplashAdListener, DMLoadTemplateAdListener,
            DMTemplateAd.RewardAdListener, DMTemplateAd.AdInteractionListener, DMTemplateAd.SplashAdListener {
        final List<String> names = new ArrayList<>();
        /**
         * ad holds the last loaded template ad, and error holds "code message" of the last
         * failure.
         */
        DMTemplateAd ad;
        String error;
        /**
         * When set, render starts inside onLoadSuccess, right after the load is recorded.
         */
        boolean renderOnLoad;

        String last() {
            return names.get(names.size() - 1);
        }

        @Override
        public void onLoadSuccess(DMTemplateAd templateAd) {
            ad = templateAd;
            names.add("loaded");
            if (renderOnLoad) {
                ad.startRender();
            }
        }

        @Override
        public void onSuccess(DMTemplateAd templateAd) {
            onLoadSuccess(templateAd);
        }

        @Override
        public void onLoadFail(int code, String msg) {
            error = code + " " + msg;
            names.add("failed");
        }

        @Override
        public void onFailed(int code, String msg) {
            onLoadFail(code, msg);
        }

        @Override
        public void onRenderSuccess(DMTemplateAd templateAd) {
            names.add("rendered");
        }

        @Override
        public void onRenderSuccess() {
            names.add("rendered");
        }

        @Override
        public void onRenderFail(int code, String msg) {
            names.add("renderFail");
        }

        @Override
        public void onAdShow() {
            names.add("show");
        }

        @Override
        public void onAdClick() {
            names.add("click");
        }

        @Override
        public void onAdClose() {
            names.add("close");
        }

        @Override
        public void onAdClose(int type) {
            names.add("close");
        }

        @Override
        public void onVideoComplete() {
            names.add("complete");
        }

        @Override
        public void onSkipVideo() {
            names.add("skip");
        }

        @Override
        public void onVideoError() {
            names.add("videoError");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra) {
            names.add("reward");
        }
    }
}
