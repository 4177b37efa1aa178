/*
 * Routes the same five ad kinds through TTAdSdk with mediation enabled, sharing a static started
 * flag and config across instances. Banner, feed, interstitial and reward-video requests run
 * initPlatformAdConfig2 first, then require a non-empty appId and started being true. If the SDK
 * has not started, they fail the current request and call initSdk so a later request can pass. The
 * splash path skips both checks and goes straight to code id resolution. initSdk wraps the stored
 * permission config in a PrivacyController, and its start callback sets started and posts a second
 * init log.
 */
package com.bririvan.sdk.channel.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.interstitial.GroMoreSplashAd;
import com.bririvan.sdk.interstitial.GromoreBannerLoader;
import com.bririvan.sdk.interstitial.InterstitialAdController;
import com.bririvan.sdk.interstitial.RewardVideoAdapter;
import com.bririvan.sdk.interstitial.TemplateAdLoader;
import com.bririvan.sdk.log.LogManager;
import com.bririvan.sdk.logging.AdLog;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;

/**
 * 穿山甲渠道获取策略
 */
public class ChannelImpl extends BaseAdChannel {

    // 是否初始化
    public static volatile boolean started = false;

    // 渠道配置
    public static DMConfig config;
    /**
     * Held as a constant so getDspId and both init logs in initSdk report the same id.
     */
    public static final int dspId = UnionConfig.UnionDspId.UNION_GROMORE.getNumber();

    /**
     * 判断渠道是否开启
     *
     * @return true表示渠道是开启的
     */
    @Override
    public boolean isChannelAvailable() {
        // Always true; availability does not depend on config or on the started flag.
        return true;
    }

    @Override
    public boolean isInitialized() {
        return started;
    }

    @Override
    public int getDspId() {
        return dspId;
    }

    /**
     * 初始化SDK是否完成
     *
     * @param started 是否完成
     * @return 传入的状态
     */
    public static boolean setStarted(boolean started) {
        // volatile makes a write from the TTAdSdk start callback visible to the request methods
        // that read started.
        ChannelImpl.started = started;
        return started;
    }

    /**
     * 请求开屏广告
     */
    @Override
    public void onRequest(Context context, DMAdConfig adConfig, EventReporter eventReporter, TemplateAdCallback adCallback) {
        // There is no appId or started check and no initSdk call here. The splash loader gets the
        // tracker whenever the code id resolves, along with eventReporter and adConfig.
        try {
            AdLog.info("开始处理开屏请求");
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(60002);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "请求开屏广告()->");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                new GroMoreSplashAd().loadSplashAd2(context, eventReporter, channelAdTracker, adConfig, adCallback);
            } else {
                notifyFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyFailure(adCallback, "请求开屏广告出现异常: " + e);
        }
    }

    /**
     * 请求 Banner 广告
     */
    @Override
    public void requestBanner(Context context, DMAdConfig adConfig, EventReporter eventReporter, boolean vain, AdCallback adCallback) {
        try {
            // initPlatformAdConfig2 runs before appId is read, so the check sees the value it
            // leaves.
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            // An unstarted SDK fails this request with a not-initialized message, then initSdk is
            // called with the application context. The request is not retried, so only a later
            // call can pass once the start callback has set started.
            if (!started) {
                notifyBannerFailure(adCallback, "渠道未初始化成功");
                initSdk(context.getApplicationContext());
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(40001);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                new GromoreBannerLoader().loadAd(context, channelAdTracker, adConfig, adCallback);
            } else {
                notifyBannerFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "请求Banner广告出现异常: " + e);
        }
    }

    /**
     * @param context    上下文
     * @param dmConfig 初始化 DMConfig
     */
    @Override
    public void init(Context context, DMConfig dmConfig) {
        try {
            // config is stored before initSdk, which returns without doing anything while config
            // is null.
            config = dmConfig;
            initPlatformAdConfig2();
            initSdk(context);
        } catch (Throwable th) {
            AdLog.error("" + th);
        }
    }

    @Override
    public void loadFeedAd(Context context, DMAdConfig adConfig, EventReporter eventReporter, boolean vain, AdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            // Same gate as banner: this request fails and initSdk is tried, so the caller must ask
            // again.
            if (!started) {
                notifyBannerFailure(adCallback, "渠道未初始化成功");
                initSdk(context.getApplicationContext());
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(20005);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                // Unlike the banner loader, this one also receives eventReporter and the vain
                // flag.
                new TemplateAdLoader().loadAd(context, eventReporter, channelAdTracker, adConfig, vain, adCallback);
            } else {
                notifyBannerFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "" + e);
        }

    }

    /**
     * 请求激励视频广告
     */
    @Override
    public void loadInterstitialAd(Context context, DMAdConfig adConfig, EventReporter eventReporter, boolean vain, AdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            if (!started) {
                notifyBannerFailure(adCallback, "渠道未初始化成功");
                initSdk(context.getApplicationContext());
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(50001);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                new InterstitialAdController().load(context, eventReporter, channelAdTracker, vain, adCallback);
            } else {
                notifyBannerFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "" + e);
        }
    }

    /**
     * 请求模板广告
     */
    @Override
    public void loadRewardVideoAd(Context context, DMAdConfig adConfig, EventReporter eventReporter, boolean vain, TemplateAdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            if (!started) {
                notifyFailure(adCallback, "渠道未初始化成功");
                initSdk(context.getApplicationContext());
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            // The style code depends on orientation: a vertical screen gives 10002, otherwise
            // 70001.
            if (OpenUtils.isVertical(context)) {
                channelAdTracker.setAdStyle(10002);
            } else {
                channelAdTracker.setAdStyle(70001);
            }
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                new RewardVideoAdapter().loadAd(context, eventReporter, channelAdTracker, adConfig, vain, adCallback);
            } else {
                notifyFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyFailure(adCallback, "" + e);
        }
    }

    public void initSdk(Context context) {
        try {
            // A missing appId or config ends the method with no log and no change to started.
            if (TextUtils.isEmpty(appId) || null == config) {
                return;
            }
            // Code 1003 is posted before TTAdSdk.init and 1002 only from the success callback; a
            // failed start just logs locally.
            LogManager.getInstance().postInitLog(context, 1003, dspId, "");
            // This may be null; PrivacyController substitutes an empty config in that case.
            PermissionConfig permissionConfig = config.getPermissionConfig();
            // 通过自定义隐私控制器传入权限配置
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).useMediation(true).customController(new PrivacyController(this, permissionConfig)).build());
            // start runs right after init on every initSdk call, whether or not started is already
            // true.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    setStarted(true);
                    LogManager.getInstance().postInitLog(context, 1002, dspId, "");
                }

                @Override
                public void fail(int code, String message) {
                    AdLog.error("" + code + " ,msg = " + message);
                    // Resetting to false makes the gated loaders keep failing and calling initSdk
                    // again on each request.
                    setStarted(false);
                }
            });
        } catch (Throwable e) {
            AdLog.error("渠道初始化功能异常: " + e);
        }
    }
}
