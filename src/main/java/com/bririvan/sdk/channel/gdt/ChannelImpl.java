/*
 * Routes splash, banner, feed, interstitial and reward-video requests through GDTAdSdk. Each
 * request builds a fresh ChannelAdTracker with a style code and resolves the caller's code id onto
 * it. Only when that gives a non-empty channel code id does it run initSdk and pass the tracker
 * and callback to a loader; otherwise the callback gets a failure. The static started flag and
 * config are shared by every instance: init stores config, and the SDK start callbacks set
 * started. Each entry point catches Throwable, so errors go to the callback or the log instead of
 * the caller.
 */
package com.bririvan.sdk.channel.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.gdt.InterstitialAd2;
import com.bririvan.sdk.gdt.RewardVideoAd2;
import com.bririvan.sdk.gdt.SplashLoader;
import com.bririvan.sdk.gdt.TemplateBannerAd;
import com.bririvan.sdk.gdt.TemplateNativeAd;
import com.bririvan.sdk.logger.AdLogger;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 广点通渠道
 */
public class ChannelImpl extends BaseAdChannel {

    // 是否初始化
    public static volatile boolean started = false;

    // 渠道配置
    public static DMConfig config;

    /**
     * 判断渠道是否开启
     *
     * @return true表示渠道是开启的
     */
    @Override
    public boolean isChannelAvailable() {
        // Always true, so availability depends neither on config nor on whether the SDK has
        // started.
        return true;
    }

    @Override
    public boolean isInitialized() {
        // Reads the shared static flag. Only the start callbacks in initSdk set it: it stays false
        // until a start succeeds, and a later failed start turns it false again.
        return started;
    }

    @Override
    public int getDspId() {
        return UnionConfig.UnionDspId.UNION_GDT.getNumber();
    }

    /**
     * 初始化SDK是否完成
     *
     * @param started 是否完成
     * @return 传入的状态
     */
    public static boolean setStarted(boolean started) {
        // The field is volatile, so a write made from a start callback is visible to any thread
        // that later reads started.
        ChannelImpl.started = started;
        return started;
    }

    /**
     * 请求开屏广告
     */
    @Override
    public void onRequest(Context context, DMAdConfig adConfig, EventReporter reporter, TemplateAdCallback adCallback) {
        // The splash path calls neither initPlatformAdConfig2 nor the appId check. An empty appId
        // only makes initSdk skip setup, and SplashLoader is still called.
        try {
            AdLogger.info("开始处理开屏请求");
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(60002);
            // The tracker's channel code id after this call decides whether a load happens; the
            // string is only a log prefix.
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "请求开屏广告()->");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                initSdk(context);
                new SplashLoader().loadAd(context, channelAdTracker, adCallback);
            } else {
                // An empty code id fails the request with an empty message rather than throwing.
                notifyFailure(adCallback, "");
            }
        } catch (Throwable th) {
            notifyFailure(adCallback, "请求开屏广告出现异常 :" + th);
        }
    }

    /**
     * 请求Banner广告
     */
    @Override
    public void requestBanner(Context context, final DMAdConfig adConfig, EventReporter reporter, boolean isVain, final AdCallback adCallback) {
        try {
            // initPlatformAdConfig2 runs before appId is read, so the check below sees whatever
            // value it leaves.
            initPlatformAdConfig2();
            // With no appId the request fails at once, before any tracker is built or initSdk is
            // tried.
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(40001);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                // initSdk runs on every request that reaches a loader, not just once. It does
                // nothing while appId is empty or config has not been stored by init.
                initSdk(context);
                new TemplateBannerAd().loadAd(context, channelAdTracker, adCallback);
            } else {
                notifyBannerFailure(adCallback, "");
            }
        } catch (Throwable th) {
            notifyBannerFailure(adCallback, "请求Banner广告出现异常 :" + th);
        }
    }

    /**
     * @param context   上下文
     * @param dmConfig  初始化 DMConfig
     */
    @Override
    public void init(Context context, DMConfig dmConfig) {
        try {
            // config is stored before initSdk is called, because initSdk returns without setup
            // while config is null.
            config = dmConfig;
            initPlatformAdConfig2();
            initSdk(context);
        } catch (Throwable th) {
            // Errors are only logged, and started keeps its previous value.
            AdLogger.error("" + th);
        }
    }

    @Override
    public void loadFeedAd(Context context, final DMAdConfig adConfig, EventReporter eventReporter, boolean isVain, final AdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                // The feed path reports through the banner failure helper, since it also takes an
                // AdCallback.
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(20005);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                initSdk(context);
                new TemplateNativeAd().loadAd(context, channelAdTracker, adCallback);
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
    public void loadInterstitialAd(Context context, final DMAdConfig adConfig, EventReporter eventReporter, boolean isVain, final AdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            channelAdTracker.setAdStyle(50001);
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                initSdk(context);
                new InterstitialAd2().load(context, channelAdTracker, adCallback);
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
    public void loadRewardVideoAd(Context context, final DMAdConfig adConfig, EventReporter eventReporter, boolean isVain, TemplateAdCallback adCallback) {
        try {
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker channelAdTracker = new ChannelAdTracker();
            // The style code depends on orientation: a vertical screen gives 10002, anything else
            // 70001.
            if (OpenUtils.isVertical(context)) {
                channelAdTracker.setAdStyle(10002);
            } else {
                channelAdTracker.setAdStyle(70001);
            }
            resolvePositionId(channelAdTracker, adConfig.getCodeId(), "");
            if (!TextUtils.isEmpty(channelAdTracker.getChannelCodeId())) {
                initSdk(context);
                new RewardVideoAd2().load(context, channelAdTracker, adConfig, adCallback);
            } else {
                notifyFailure(adCallback, "");
            }
        } catch (Throwable e) {
            notifyFailure(adCallback, "" + e);
        }
    }


    /**
     * 初始化广点通 SDK
     */
    public void initSdk(Context context) {
        try {
            // Both an appId and a stored config are required; if either is missing the method
            // returns silently and started is untouched.
            if (!TextUtils.isEmpty(appId) && config != null) {
                PermissionConfig permissionConfig = config.getPermissionConfig();
                // A null permission config is replaced by an empty anonymous PermissionConfig, so
                // the reads below use its default answers.
                if (permissionConfig == null) permissionConfig = new PermissionConfig() {};

                // 设置是否允许收集 android_id 与 device_id，true表示允许收集，false反之
                Map<String, Boolean> dataMap = new HashMap<>();
                dataMap.put("android_id", permissionConfig.isCanGetAndroidId());
                // The device_id key takes the OAID permission flag.
                dataMap.put("device_id", permissionConfig.isCanGetOAID());
                GlobalSetting.setAgreeReadPrivacyInfo(dataMap);

                // 设置SDK是否可以收集应用安装列表
                GlobalSetting.setEnableCollectAppInstallStatus(permissionConfig.isCanGetAppList());
                // Maps the flag inversely: personal recommendation allowed sends 0, disallowed
                // sends 1.
                GlobalSetting.setPersonalizedState(permissionConfig.isUsePersonalRecommend() ? 0 : 1);

                // The GlobalSetting calls above come before initWithoutStart and start, so they
                // are in place when the SDK starts. The application context is passed rather than
                // the caller's context.
                GDTAdSdk.initWithoutStart(context.getApplicationContext(), appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        AdLogger.debug("");
                        // Requests made before this fires still reach their loaders, because no
                        // method in this class checks started before loading.
                        setStarted(true);
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        AdLogger.error("" + e);
                        // A failed start resets the flag even if an earlier start had succeeded.
                        setStarted(false);
                    }
                });
            }
        } catch (Throwable th) {
            AdLogger.error("渠道初始化功能异常: " + th);
        }
    }
}
