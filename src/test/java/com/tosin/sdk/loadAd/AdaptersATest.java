/*
 * Writes ad positions straight into the SDK's encrypted cache, each with one or two floor entries.
 * It loads them through the app-facing class for their ad type and checks which code won and what
 * win and loss notices reached the log. position and floor build the cached JSON. loadAndShow
 * drives each ad type from load to show and waits for callbacks recorded in heard, and bidEachType
 * combines both across ad types. Other tests call single adapter listeners directly, using
 * reflective proxies to force edge cases such as a failed render or a non-express item.
 */
package com.tosin.sdk.loadAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tosin.sdk.datasource.bean.SdkEnum;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.bannerAd.BannerAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.feedAd.DrawAd;
import com.tosin.sdk.loadAd.feedAd.FeedAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.interstitial.InterstitialAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tosin.sdk.loadAd.splash.SplashAd;
import com.tosin.sdk.utils.AesCbcEncryptor;

import androidx.fragment.app.Fragment;

import com.tosin.sdk.loadAd.video.LoadVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInAds;
import standin.server.SharedServer;
import unnamed.BaseAdLoader;
import unnamed.CacheStore;
import unnamed.ContentPageCallback;
import unnamed.CsjBannerLoader;
import unnamed.CsjDislikeCallback;
import unnamed.ExpressFeedAd;
import unnamed.MeishuFeedAdListener;
import unnamed.MeishuFeedAdLoader;
import unnamed.NativeExpressFeedListener;

/**
 * The CSJ, GDT, Kuaishou, Baidu, Meishu, BeiZi and JD adapters, each ad type from its app-facing
 * class through the network's stand-in, bidding against another network.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersATest extends AdTestSupport {
    /**
     * Ad type codes written into the position JSON and used as suffixes of code ids. loadAndShow
     * handles any value other than the first five as DRAW.
     */
    private static final int SPLASH = 1, REWARD = 2, INTERSTITIAL = 3, BANNER = 4, FEED = 5, DRAW = 6;
    /**
     * Counter that keeps each position id distinct within one test.
     */
    private int positions;

    /** A position only the cache knows (the server answers it unknown): the given floor positions. */
    private String position(int adType, String... floors) {
        // Pre-increment, so the first position of a test is "adapters-a-1".
        String id = "adapters-a-" + (++positions);
        String json = "{\"positionId\":\"" + id + "\",\"adType\":" + adType + ",\"floorPositions\":["
                + String.join(",", floors) + "]}";
        // Stored encrypted under "posin_data_" + id and committed synchronously, so the load that
        // follows finds it. For example, position(BANNER, f) stores
        // {"positionId":"adapters-a-1","adType":4,"floorPositions":[f]}.
        CacheStore.getInstance(activity).putString("posin_data_" + id, AesCbcEncryptor.getInstance().encrypt(json)).commit();
        return id;
    }

    /**
     * Builds one floor entry. bidEachType passes a price in targetPrice only with bindingType 3,
     * and otherwise leaves targetPrice at 0 and puts the price into the StandInAds fill.
     */
    private static String floor(SdkEnum network, String codeId, int targetPrice, int bindingType) {
        return "{\"adSource\":\"" + network.getCode() + "\",\"thirdPositionId\":\"" + codeId + "\",\"targetPrice\":"
                + targetPrice + ",\"bindingType\":" + bindingType + "}";
    }

    /** Loads the position through the app-facing class of the ad type, shows the winner, returns it. */
    private PositionAd loadAndShow(int adType, String positionId, int feedCount) throws Exception {
        // Cleared so the awaits below wait for callbacks from this load, not from an earlier one.
        heard.clear();
        PositionAd ad;
        switch (adType) {
            case SPLASH: {
                SplashAd a = new SplashAd();
                a.loadAd(activity, positionId, listener(AdSplashListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity, container);
                ad = a;
                break;
            }
            case REWARD: {
                RewardVideoAd a = new RewardVideoAd();
                a.loadAd(activity, positionId, listener(AdRewardVideoListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity);
                // Reward loads return only after the reward is verified, not merely shown.
                awaitHeard("onRewardVerify");
                ad = a;
                break;
            }
            case INTERSTITIAL: {
                InterstitialAd a = new InterstitialAd();
                a.loadAd(activity, positionId, listener(AdInterstitialListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity);
                ad = a;
                break;
            }
            case BANNER: {
                BannerAd a = new BannerAd();
                a.loadAd(activity, positionId, listener(AdBannerListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity, container);
                ad = a;
                break;
            }
            case FEED: {
                FeedAd a = new FeedAd();
                // Set before loadAd, so the request asks for feedCount ads.
                a.request.setLoadCount(feedCount);
                a.loadAd(activity, positionId, listener(AdFeedListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity, container);
                awaitHeard("onADShow");
                ad = a;
                break;
            }
            default: {
                DrawAd a = new DrawAd();
                a.request.setLoadCount(feedCount);
                a.loadAd(activity, positionId, listener(AdDrawListener.class));
                awaitHeard("onLoadSuccess");
                a.showAd(activity, container);
                ad = a;
            }
        }
        // The feed listener reports its show as onADShow; every other type reports onShow.
        awaitHeard(adType == FEED ? "onADShow" : "onShow");
        return ad;
    }

    /**
     * Each ad type of the network, its floor position bidding against a rival network's: the one
     * with the given code wins and is shown. Returns what the stand-ins logged.
     */
    private String bidEachType(SdkEnum network, int price, int bindingType, SdkEnum rival, int rivalPrice,
                               String winner, int... adTypes) throws Exception {
        for (int adType : adTypes) {
            // Code ids default to the enum name plus the ad type, for example "TYPE_GDT-2".
            String own = network.name() + "-" + adType;
            String other = rival.name() + "-" + adType;
            // Whenever TYPE_KS takes part, its code is "70" + adType as the own network or "80" +
            // adType as the rival. For example, REWARD gives "702" and "802", which the log checks
            // look for.
            if (rival == SdkEnum.TYPE_KS || network == SdkEnum.TYPE_KS) {
                own = network == SdkEnum.TYPE_KS ? "70" + adType : own;
                other = rival == SdkEnum.TYPE_KS ? "80" + adType : other;
            }
            // Example: CSJ at 500 with bindingType 3 gets a fill of 0 and a floor targetPrice of
            // 500, while GDT's fill is 300. That is why the test later expects winPrice=500.
            StandInAds.fill(own, bindingType == 3 ? 0 : price);
            StandInAds.fill(other, rivalPrice);
            // The rival always bids through its fill, with bindingType 1 and a targetPrice of 0.
            String id = position(adType, floor(network, own, bindingType == 3 ? price : 0, bindingType),
                    floor(rival, other, 0, 1));
            PositionAd ad = loadAndShow(adType, id, 1);
            // Any winner other than "own" means the rival's code is expected on the winning
            // loader.
            assertEquals("ad type " + adType, winner.equals("own") ? own : other, ad.mAdPostion.getLoadAd().getCodeId());
            ad.destroy();
            // Destroying the ad and emptying the container keeps the next ad type's view from
            // stacking on this one.
            container.removeAllViews();
        }
        // Returns every ShadowLog message so far, across all ad types and any earlier call in the
        // same test, so the callers' contains checks span all of them.
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void csjWinsEachTypeOnItsFloorPriceAndGdtHearsTheLoss() throws Exception {
        String log = bidEachType(SdkEnum.TYPE_CSJ_MEDIA, 500, 3, SdkEnum.TYPE_GDT, 300, "own",
                SPLASH, REWARD, INTERSTITIAL, BANNER, FEED, DRAW);
        assertTrue(log, log.contains("TYPE_GDT-2 loss") && log.contains("winPrice=500") && log.contains("lossReason=1")
                && log.contains("adnId=4"));
    }

    @Test
    public void gdtWinsEachTypeOnItsEcpmAndKuaishouHearsTheLoss() throws Exception {
        String log = bidEachType(SdkEnum.TYPE_GDT, 800, 1, SdkEnum.TYPE_KS, 600, "own",
                SPLASH, REWARD, INTERSTITIAL, BANNER, FEED, DRAW);
        assertTrue(log, log.contains("TYPE_GDT-1 win") && log.contains("expectCostPrice=800")
                && log.contains("highestLossPrice=600"));
        // "803" is TYPE_KS as rival for INTERSTITIAL, losing with reason 2 to GDT's 800.
        assertTrue(log, log.contains("803 lost (2) to 800"));
    }

    @Test
    public void kuaishouWinsEachTypeOnItsEcpm() throws Exception {
        String log = bidEachType(SdkEnum.TYPE_KS, 900, 1, SdkEnum.TYPE_GDT, 400, "own",
                SPLASH, REWARD, INTERSTITIAL, BANNER, FEED, DRAW);
        assertTrue(log, log.contains("702 win at 900"));
        assertTrue(log, log.contains("TYPE_GDT-4 loss") && log.contains("winPrice=900"));
    }

    @Test
    public void baiduBidsItsEcpmLevelAndHearsWinAndLoss() throws Exception {
        String log = bidEachType(SdkEnum.TYPE_BD, 700, 1, SdkEnum.TYPE_KS, 500, "own", SPLASH, REWARD, INTERSTITIAL, FEED);
        assertTrue(log, log.contains("TYPE_BD-2 win {ecpm=700}") && log.contains("801 lost (2) to 700"));
        // The rival wins here because TYPE_KS bids 500 against 300. The log text still includes
        // messages from the call above.
        log = bidEachType(SdkEnum.TYPE_BD, 300, 1, SdkEnum.TYPE_KS, 500, "rival", REWARD);
        assertTrue(log, log.contains("TYPE_BD-2 loss {ecpm=500, adn=2, reason=203}"));
    }

    @Test
    public void meishuBeiziAndJdWinTheirTypes() throws Exception {
        String log = bidEachType(SdkEnum.TYPE_MS, 700, 1, SdkEnum.TYPE_GDT, 500, "own", BANNER, DRAW);
        assertTrue(log, log.contains("TYPE_GDT-6 loss"));
        // BeiZi and JD are checked only through the winner assertion inside bidEachType.
        bidEachType(SdkEnum.TYPE_BeiZi, 700, 1, SdkEnum.TYPE_GDT, 500, "own", SPLASH, REWARD);
        bidEachType(SdkEnum.TYPE_JD, 700, 1, SdkEnum.TYPE_GDT, 500, "own", SPLASH);
    }

    @Test
    public void csjBannerStaysWhenTheUserCancelsTheDislikeDialog() throws Exception {
        StandInAds.fill("csj-banner-kept", 0);
        PositionAd ad = loadAndShow(BANNER, position(BANNER, floor(SdkEnum.TYPE_CSJ_MEDIA, "csj-banner-kept", 500, 3)), 1);
        // Built on the winning loader, which the cast requires to be a CsjBannerLoader; cancelling
        // the dialog is simulated directly.
        new CsjDislikeCallback((CsjBannerLoader) ad.mAdPostion).onCancel();
        // Runs anything the cancel posted before the checks that the banner stayed and no close
        // was heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertFalse(heard.toString(), heard.contains("onAdClose"));
    }

    @Test
    public void meishuFeedItemsThatAreNotExpressEndTheLoad() {
        List<Pair<Boolean, BaseAdLoader>> got = new ArrayList<>();
        // The loader reports its outcome as a Pair of success flag and loader; the lambda returns
        // Unit because the callback is a Kotlin function type.
        MeishuFeedAdLoader loader = new MeishuFeedAdLoader(p -> {
            got.add(p);
            return kotlin.Unit.INSTANCE;
        });
        RecyclerAdData selfRender = (RecyclerAdData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RecyclerAdData.class}, (p, m, args) -> m.getReturnType() == boolean.class ? false : null);
        new MeishuFeedAdListener(loader, new LoadAd(), activity).onLoadedSuccess(new ArrayList<>(List.of(selfRender)));
        // Exactly one callback, and a failed one, ends the load.
        assertEquals(1, got.size());
        assertFalse(got.get(0).first);
    }

    @Test
    public void feedsCallBackOnceEveryAdHasRendered() throws Exception {
        for (SdkEnum network : new SdkEnum[]{SdkEnum.TYPE_CSJ_GroMore, SdkEnum.TYPE_CSJ_MEDIA, SdkEnum.TYPE_KS, SdkEnum.TYPE_GDT}) {
            // Each network is given a feed of three ads at 100; TYPE_KS uses code "705".
            String code = network == SdkEnum.TYPE_KS ? "705" : network.name() + "-feed";
            StandInAds.fill(code, 100);
            PositionAd ad = loadAndShow(FEED, position(FEED, floor(network, code, 100, 3)), 3);
            assertEquals(network.name(), 3, ad.mAdPostion.getItems().size());
            // Three ads render, but onLoadSuccess must be heard only once.
            assertEquals(network.name(), 1, heard.stream().filter("onLoadSuccess"::equals).count());
            ad.destroy();
            container.removeAllViews();
        }
    }

    @Test
    public void feedAndDrawBidTheSumOverTheirAds() throws Exception {
        // Each case gives a network, an ad type and a code filled at 150 with two ads requested.
        Object[][] cases = {{SdkEnum.TYPE_KS, FEED, "705"}, {SdkEnum.TYPE_KS, DRAW, "706"}, {SdkEnum.TYPE_GDT, DRAW, "gdt-draw"}};
        for (Object[] c : cases) {
            StandInAds.fill((String) c[2], 150);
            PositionAd ad = loadAndShow((int) c[1], position((int) c[1], floor((SdkEnum) c[0], (String) c[2], 0, 1)), 2);
            // The bid is the sum over the loaded ads: 2 × 150 = 300.
            assertEquals((String) c[2], 300, unnamed.AdLoadManager.bidOf(ad.mAdPostion));
            ad.destroy();
            container.removeAllViews();
        }
    }

    @Test
    public void gdtDrawBidsAndHandsOnOnlyTheViewsThatRendered() throws Exception {
        StandInAds.fill("gdt-draw", 150);
        List<Pair<Boolean, BaseAdLoader>> got = new ArrayList<>();
        ExpressFeedAd loader = new ExpressFeedAd(p -> {
            got.add(p);
            return kotlin.Unit.INSTANCE;
        });
        // The real adapter listener is wrapped so single SDK callbacks can be rerouted.
        NativeExpressAD.NativeExpressADListener real = new NativeExpressFeedListener(loader, new LoadAd());
        // the SDK's listener, but the first of the two views fails to render
        boolean[] failed = {false};
        NativeExpressAD.NativeExpressADListener sdk = (NativeExpressAD.NativeExpressADListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{NativeExpressAD.NativeExpressADListener.class}, (p, m, args) -> {
                    // The first onRenderSuccess is turned into onRenderFail for the same view;
                    // every later call is forwarded unchanged by reflection.
                    if (m.getName().equals("onRenderSuccess") && !failed[0]) {
                        failed[0] = true;
                        real.onRenderFail((NativeExpressADView) args[0]);
                        return null;
                    }
                    return m.invoke(real, args);
                });
        // Requests two ads, so one renders and one fails.
        new NativeExpressAD(activity, null, "gdt-draw", sdk).loadAD(2);
        // Idles the main looper without moving its clock until the loader has reported.
        SharedServer.await(() -> !got.isEmpty());
        assertTrue(got.get(0).first);
        assertEquals(1, loader.getItems().size());
        // Only the rendered view counts: one ad at 150, not 300.
        assertEquals(150, unnamed.AdLoadManager.bidOf(loader));
    }

    @Test
    public void kuaishouContentPageHandsItsFragmentAndVideoEvents() throws Exception {
        Fragment[] page = new Fragment[1];
        ContentPageCallback recorder = listener(ContentPageCallback.class);
        // Captures the Fragment handed to getContentPage, then forwards every call to the recorder
        // so heard still gets its name.
        ContentPageCallback callback = (ContentPageCallback) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ContentPageCallback.class}, (p, m, args) -> {
                    if (m.getName().equals("getContentPage")) page[0] = (Fragment) args[0];
                    return m.invoke(recorder, args);
                });
        // Ad type 7 has no constant above; its TYPE_KS floor uses code "707" with bindingType 3.
        new LoadVideo(activity).loadContentPage(position(7, floor(SdkEnum.TYPE_KS, "707", 0, 3)), callback);
        awaitHeard("getContentPage");
        // the app shows the page: its view is created
        container.addView(page[0].onCreateView(android.view.LayoutInflater.from(activity), container, null));
        // Waits for completion, then requires that the start was heard as well.
        awaitHeard("onVideoPlayCompleted");
        assertTrue(heard.toString(), heard.contains("onVideoPlayStart"));
    }
}
