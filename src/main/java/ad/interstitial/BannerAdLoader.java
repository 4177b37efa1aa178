/*
 * Requests a banner ad with an asynchronous bid request, then either passes itself to the caller's
 * load listener or, when its view is already attached to a parent, re-renders that view in place
 * with the new response. load builds and posts the request and may arm a timeout timer.
 * deliverLoaded and onLoadFailed then decide, through that timer, whether a result still reaches
 * the listener; deliverLoaded reads adResponse, so adResponse must be assigned before it is
 * called. getBannerAdView builds the view lazily once loaded is true. Failures on an attached view
 * start the refresh timer instead of notifying anyone, and destroy clears the references held here
 * and inside the view.
 */
package ad.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.AdFlags;
import app.ads.LifecycleDispatcherHolder;
import app.ads.Stopwatch;
import app.ads.StopwatchHolder;
import app.ads.TimeoutTimer;

import callback.AdCallbackRegistry;
import com.selvavio.banner.BannerAdView;
import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.http.impl.HttpClientFactory;
import com.selvavio.core.http.impl.IHttpClient;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.model.AdResponse;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.open.logging.StarsLog;
import com.selvavio.open.widget.StarsShakeHintView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public final class BannerAdLoader implements StarsBannerAd {
    public ConfigBean.SlotConfigBean slotConfig;
    public StarsAdManage.StarsBannerListener bannerListener;
    public BannerAdView adView;
    public AdSlot adSlot;
    public Activity activity;
    public AdResponse adResponse;
    /**
     * A timer exists only when the view is not attached and the slot timeout is non-zero. Once one
     * exists, a false result from tryRun is treated as an expired request, and a late success or
     * failure is dropped.
     */
    public TimeoutTimer timeoutTimer;
    public String token;
    public long adxLoadTime;
    public long slotId;
    public long mediaId;
    public long loadStartTime;
    public long showStartTime;
    public String adId;
    public FrameLayoutListener layoutListener;
    public RefreshTimer refreshTimer;
    public AppSessionListener sessionListener;

    /**
     * Refresh period in seconds. Zero disables refreshing; setRefresh clamps any other value into
     * 30..120.
     */
    public int refreshInterval = 0;
    /**
     * Set by onAdLoaded and cleared by destroy. It gates isValid and getBannerAdView.
     */
    public boolean loaded = false;
    public BannerAdListener adListener;
    public String uuid;

    /**
     * When the SDK is not initialised, error 10000 is reported and every field stays unset. loaded
     * then remains false, and because adListener is null too, getBannerAdView returns null without
     * reporting anything.
     */
    public BannerAdLoader(AdSlot adSlot, Activity activity, StarsAdManage.StarsBannerListener listener) {
        if (!SelvaVioSDK.isInit()) {
            listener.onBannerLoadFail(new StarsAdError("10000", "sdk no init,check init state"));
            return;
        }
        this.load(adSlot, activity, listener);
    }

    /**
     * All failures inside this method end in onLoadFailed with 23009, except a null request body,
     * which reports 23001 directly.
     */
    public final void load(AdSlot adSlot, Activity activity, StarsAdManage.StarsBannerListener listener) {
        try {
            StarsLog.i(slotId = adSlot.getSlotId(), "banner do load");

            adSlot.setMid(CoreConstant.MEDIA_ID);
            mediaId = adSlot.getMid();

            // A caller-supplied request id is reused; otherwise a random UUID is made. Either way
            // it goes onto the slot and into this.uuid, so every statistics event of this load
            // carries the same id.
            String uuid = adSlot.getReqId();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                adSlot.setUuid(uuid);
            } else {
                adSlot.setUuid(uuid);
            }
            this.uuid = uuid;
            this.adSlot = adSlot;
            this.activity = activity;
            this.bannerListener = listener;

            loadStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0"));
            // The stopwatch comes from a static holder, so this reset is shared by all of its
            // users.
            Stopwatch stopwatch = StopwatchHolder.stopwatch;
            stopwatch.startTime = 0L;
            stopwatch.endTime = 0L;
            StarsLog.i(slotId, String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mediaId, slotId));
            IHttpClient httpClient = HttpClientFactory.getAsyncClient();
            httpClient.addBidHeader();
            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            // builderBidRequest fills slotConfigs as a side effect. If the body is non-null but
            // the list is empty, get(0) below throws and the catch reports 23009.
            JSONObject jsonBody = httpClient.builderBidRequest(adSlot, AdSdkInitializer.slotConfigs, slotConfigs);
            if (jsonBody == null) {
                StarsLog.w(slotId, "banner slot id error,check parameters");
                listener.onBannerLoadFail(new StarsAdError("23001", "banner slot id error,check parameters"));
                return;
            }
            slotConfig = slotConfigs.get(0);

            // A timeout guard is set up only for a first load or a detached view. A refresh into
            // an attached view gets no timer, so its result always re-renders the view; any
            // earlier timer is cancelled before it is replaced.
            if (adView == null || adView.getParent() == null) {
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                int timeout = slotConfig.getTimeout();
                if (timeout != 0) {
                    timeoutTimer = new TimeoutTimer(timeout, new BannerTimeoutTask(this));
                }
            }
            //加载adx
            adxLoadTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, uuid));
            // The media id goes into the query string, and the handler receives both this loader
            // and the listener to route the response.
            httpClient.post(CoreConstant.adxUrl() + "?mid=" + mediaId, jsonBody.toString(), true, new BannerResponseHandler(this, listener));
        } catch (Throwable e) {
            StarsLog.e(e, "banner ad render fail");
            // If the throw happened before bannerListener was assigned, the call into the listener
            // inside onLoadFailed throws again and is only logged there.
            onLoadFailed("23009", "unknow ad load error");
        }
    }

    /**
     * For an attached view, it cancels the timer, records the load and rebuilds the view from
     * adResponse. Otherwise it checks the timer and then hands this loader to the listener.
     */
    public final void deliverLoaded(StarsAdManage.StarsBannerListener listener) {
        if (adView != null && adView.getParent() != null) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            onAdLoaded();
            showStartTime = System.currentTimeMillis();
            // 已展示的banner直接用新广告重新渲染
            String requestUuid = adView.uuid = adSlot.getUuid();
            AdCallbackRegistry.instance.register(adView.adCallback, requestUuid);
            // The old children and render state are cleared first, so render starts from an empty
            // view rather than stacking on the previous ad.
            adView.removeAllViews();
            adView.contentView = null;
            adView.imageView = null;
            adView.videoView = null;
            adView.rendered = false;
            adView.adResponse = adResponse;
            adView.render();
            adView.invalidate();
        } else {
            if (timeoutTimer != null && !timeoutTimer.tryRun()) {
                StarsLog.i(slotId, "load success but request timeout");
                return;
            }
            onAdLoaded();
            listener.onBannerLoadSuccess(this);
        }
    }

    /**
     * Token, ad id and price all come from the first ad. If ads is empty, get(0) throws before
     * loaded is set; the throwable is only logged, and deliverLoaded still goes on to notify the
     * listener.
     */
    public final void onAdLoaded() {
        try {
            StarsLog.i(slotId, "banner ad load success");
            this.token = AdFlags.buildToken(adResponse);
            this.adId = adResponse.ads.get(0).aid;
            this.loaded = true;
            AdEventReporter.notifyLoaded();
            int price = adResponse.ads.get(0).price;
            // The load duration is now minus loadStartTime; a load started at 1000 ms that
            // succeeds at 1350 ms reports 350.
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0").setSdkLoadSuccess(price, System.currentTimeMillis() - loadStartTime));
        } catch (Throwable e) {
            StarsLog.e(e);
        }
    }

    /**
     * For an attached view, the failure is silent to the listener: the timer is consumed with its
     * result ignored and a refresh is scheduled. For a detached view, an expired timer suppresses
     * both the callback and the statistics event.
     */
    public final void onLoadFailed(String errorCode, String errorMessage) {
        try {
            if (adView != null && adView.getParent() != null) {
                if (timeoutTimer != null) {
                    timeoutTimer.tryRun();
                    timeoutTimer = null;
                }
                startRefreshTimer();
            } else {
                if (timeoutTimer != null && !timeoutTimer.tryRun()) {
                    return;
                }
                bannerListener.onBannerLoadFail(new StarsAdError(errorCode, errorMessage));
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0").setSdkLoadFail(System.currentTimeMillis() - loadStartTime, errorCode, errorMessage));

        } catch (Throwable e) {
            StarsLog.e(e);
        }
    }

    /**
     * getBannerAdView calls this only when adListener is set, because the detached branch
     * dereferences it.
     */
    public final void onShowFailed(String errorStr) {
        if (adView != null && adView.getParent() != null) {
            startRefreshTimer();
        } else {
            adListener.onBannerAdShowError(new StarsAdError("23004", errorStr));
        }
        StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0").setSdkShowFail(System.currentTimeMillis() - showStartTime, "23004", errorStr));

    }


    /**
     * The view is built at most once and kept even when it fails to render, so later calls reuse
     * it rather than constructing a new one. Only a rendered view is returned; every other path
     * returns null, after reporting a show failure if a listener is set.
     */
    @Override
    public final View getBannerAdView() {
        try {
            if (loaded) {
                // This resets the start point that onShowFailed uses to measure show-failure time.
                showStartTime = System.currentTimeMillis();
                if (adView == null) {
                    adView = new BannerAdView(adResponse, adSlot, slotConfig, token, new AdRefHolder(this));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    adView.setLayoutParams(params);
                }
                if (adView.rendered) {
                    return adView;
                } else {
                    StarsLog.w(slotId, "banner ad show fail,render error");
                    // The stored ad record is deleted so that an unrenderable ad is not kept.
                    DataHelperFactory.getInstance().deleteAdById(adId);
                    if (adListener != null) {
                        onShowFailed("banner ad render error,please retry");
                    }
                }
            } else {
                StarsLog.w(slotId, "banner ad show fail,ad is expired");
                if (adListener != null) {
                    onShowFailed("banner ad is expired");
                }
            }
        } catch (Throwable e) {
            StarsLog.e(e, "banner ad render fail");
            DataHelperFactory.getInstance().deleteAdById(adId);
            if (adListener != null) {
                onShowFailed("unknow ad show error");
            }
        }
        return null;
    }

    @Override
    public final boolean isValid() {
        return loaded;
    }

    /**
     * Returns the first ad's price, or 0 when the response has no ads, including after destroy.
     */
    @Override
    public final int getECPM() {
        if (AdDataChecks.hasAds(adResponse)) {
            return adResponse.ads.get(0).price;
        }
        return 0;
    }

    @Override
    public final void setBannerAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Does nothing while refreshing is disabled; otherwise any running timer is stopped and
     * replaced. For example, 45 seconds becomes 45000 ms.
     */
    public final void startRefreshTimer() {
        if (refreshInterval > 0) {
            if (refreshTimer != null) {
                refreshTimer.stop();
                refreshTimer = null;
            }
            refreshTimer = new RefreshTimer(this, refreshInterval * 1000L);
            StarsLog.i(slotId, "start refresh timer");
            refreshTimer.start();
        }
    }


    /**
     * Examples: 0 stays 0 (disabled), 10 or -5 become 30, 60 stays 60, and 200 becomes 120.
     */
    @Override
    public final void setRefresh(int interval) {
        this.refreshInterval = interval;
        if (interval != 0) {
            if (interval < 30) {
                refreshInterval = 30;
            }
            if (refreshInterval > 120) {
                refreshInterval = 120;
            }
        }
    }

    /**
     * After this, loaded is false and adListener is null, so getBannerAdView returns null silently
     * and isValid is false. The view is not removed from its parent here.
     */
    @Override
    public final void destroy() {
        StarsLog.d(slotId, "banner ad destroy");
        if (!TextUtils.isEmpty(adId)) {
            DataHelperFactory.getInstance().updateAdById(adId);
        }
        if (adView != null && layoutListener != null) {
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // hence the isAlive check.
            ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                }
            }
            layoutListener = null;
        }

        if (adListener != null) {
            adListener = null;
        }
        if (adView != null) {
            if (adView.contentView != null) {
                adView.contentView = null;
            }
            if (adView.imageView != null) {
                adView.imageView = null;
            }
            if (adView.videoView != null) {
                adView.videoView = null;
            }
            // The shake hint holds its own resources, so it is released before the reference is
            // dropped.
            StarsShakeHintView shakeHintView = adView.shakeHintView;
            if (shakeHintView != null) {
                shakeHintView.__release();
                adView.shakeHintView = null;
            }
            if (adView.adSlot != null) {
                adView.adSlot = null;
            }
            if (adView.adResponse != null) {
                adView.adResponse = null;
            }
            if (adView.adCallback != null) {
                adView.adCallback = null;
            }
            if (adView.slotConfig != null) {
                adView.slotConfig = null;
            }
            if (adView.clickHandler != null) {
                adView.clickHandler = null;
            }
            // The view's countdown is stopped, not just dereferenced, so it cannot fire after
            // destroy.
            if (adView.countdownTimer != null) {
                adView.countdownTimer.stop();
                adView.countdownTimer = null;
            }
            adView.exposed = false;
            adView.clicked = false;
            // These strings are reset to empty rather than null.
            adView.uuid = "";
            adView.adToken = "";
            adView.extraData = "";
            adView = null;
        }
        if (adResponse != null) {
            adResponse = null;
        }
        if (slotConfig != null) {
            slotConfig = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer = null;
        }
        if (adSlot != null) {
            adSlot = null;
        }

        if (sessionListener != null) {
            // The shared lifecycle dispatcher would otherwise keep referencing this listener after
            // destroy.
            LifecycleDispatcherHolder.lifecycleDispatcher.removeListener(sessionListener);
            sessionListener = null;

        }
        if (bannerListener != null) {
            bannerListener = null;
        }
        if (activity != null) {
            activity = null;
        }
        this.loaded = false;
        this.refreshInterval = 0;
        this.adId = "";
        this.token = "";
        this.uuid = "";
    }

    /**
     * A win is reported only when the first ad carries a win/loss URL. A missing slot config or
     * charge type 0 reports the ad's own price; any other charge type reports the caller's price
     * string. The statistics event is sent even when no URL is present.
     */
    @Override
    public final void bidingWin(String price) {
        try {
            //请求胜出，上报素材与媒体服务器的一方加载成功链接 NOTICE_URL_WIN
            if (AdDataChecks.hasAdInfo(adResponse) && AdDataChecks.isNotEmpty(adResponse.ads.get(0).adInfo.winlossUrl)) {
                if (slotConfig == null || slotConfig.getChargeType() == 0) {
                    AdEventReporter.reportWin(token, String.valueOf(adResponse.ads.get(0).price), adResponse.ads.get(0).adInfo.winlossUrl);
                } else {
                    AdEventReporter.reportWin(token, price, adResponse.ads.get(0).adInfo.winlossUrl);
                }
            }
            StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder().setSdkBiddingSuccess(slotId, uuid, "a0", AdFlags.parsePrice(price)));
        } catch (Throwable e) {
            StarsLog.e(e);
        }
    }

    /**
     * The loss URL is called only when present. The ad record update and the statistics event
     * happen regardless, and any throw is only logged.
     */
    @Override
    public final void bidingLoss(String errorCode, String lossPrice) {
        try {
            //请求失败，sdk主动上报的失败链接。NOTICE_URL_LOSS
            if (AdDataChecks.hasAdInfo(adResponse) && AdDataChecks.isNotEmpty(adResponse.ads.get(0).adInfo.noticeUrlLoss)) {
                AdEventReporter.reportLoss(token, adResponse.ads.get(0).adInfo.noticeUrlLoss, errorCode, lossPrice);
            }
            DataHelperFactory.getInstance().updateAdById(adId);
            StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder().setSdkBiddingFail(slotId, uuid, "a0", AdFlags.parsePrice(lossPrice), errorCode));
        } catch (Throwable e) {
            StarsLog.e(e);
        }
    }
}
