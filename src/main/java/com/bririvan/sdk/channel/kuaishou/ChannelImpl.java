/*
 * Connects one ad network's SDK to the BaseAdChannel contract. init stores the DMConfig in a
 * static field, runs the shared platform setup, initializes the SDK and copies the
 * personal-recommendation switch into it. Each ad request builds a ChannelAdTracker with a fixed
 * template id and resolves a channel position id from the code id. When that id is empty it
 * reports failure through the callback; otherwise it calls initKsSdk and hands the tracker to a
 * per-format loader. Within this file sdkInitialized is written only by the SDK's init callback,
 * so it reflects the asynchronous result, not the return of initKsSdk.
 */
package com.bririvan.sdk.channel.kuaishou;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.kslog.DMLog;
import com.bririvan.sdk.kuaishou.FeedRequester;
import com.bririvan.sdk.kuaishou.InterstitialRequester;
import com.bririvan.sdk.kuaishou.KsSplashAdAdapter;
import com.bririvan.sdk.kuaishou.RewardVideoController;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 渠道初始化代码类
 */
public class ChannelImpl extends BaseAdChannel {

    @Override
    public boolean isInitialized() {
        return sdkInitialized;
    }

    @Override
    public boolean isChannelAvailable() {
        // 先检查渠道依赖的类是否存在
        try {
            // Reading a static field forces the SDK class to load. If the library is missing, the
            // resulting linkage error is caught as a Throwable and the channel reports itself
            // unavailable; the value read is never used.
            AtomicBoolean sHasInit = KsAdSDK.sHasInit;
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    @Override
    public void onRequest(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, TemplateAdCallback templateAdCallback) {
        try {
            DMLog.info("开始处理开屏请求");
            ChannelAdTracker adTracker = new ChannelAdTracker();
            // The template id is set on the tracker before resolvePositionId runs on it.
            adTracker.setTemplateId(60002);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求开屏广告()->");
            // A null or empty position id ends the request here with a failure callback, before
            // any SDK initialization.
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyFailure(templateAdCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //开始请求广告
            initKsSdk(context);
            // Unlike the other loaders, the splash path passes the caller's context unchanged
            // instead of the application context. It also skips the initPlatformAdConfig2 and
            // appId checks, so initKsSdk may return early and leave the SDK uninitialized.
            new KsSplashAdAdapter().loadSplashAd(context, adTracker, dmAdConfig, templateAdCallback);
        } catch (Throwable e) {
            // Any Throwable, including a missing SDK class, becomes a failure callback carrying
            // the exception text rather than propagating to the caller.
            notifyFailure(templateAdCallback, "请求开屏广告出现异常: " + e);
        }
    }

    @Override
    public void init(Context context, DMConfig dmConfig) {
        try {
            // Stored before initKsSdk runs, because initKsSdk returns without doing anything while
            // this static field is null.
            ChannelImpl.dmConfig = dmConfig;
            //公共初始化
            initPlatformAdConfig2();
            //渠道初始化
            initKsSdk(context);
            PermissionConfig permissionConfig = dmConfig.getPermissionConfig();
            // When the permission config is null, neither switch is touched and the SDK keeps its
            // own defaults.
            if (permissionConfig != null) {
                //个性化推荐和程序化推荐均按个性化推荐开关设置
                KsAdSDK.setPersonalRecommend(permissionConfig.isUsePersonalRecommend());
                KsAdSDK.setProgrammaticRecommend(permissionConfig.isUsePersonalRecommend());
            }

            //获取SDK版本号
            DMLog.info("SDK版本号: " + KsAdSDK.getSDKVersion());
        } catch (Throwable e) {
            // Errors are only logged, and init returns normally, so the caller cannot tell that
            // setup failed.
            DMLog.error("初始化异常: " + e);
        }
    }

    @Override
    public void loadFeedAd(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, boolean z, AdCallback adCallback) {
        try {
            //初始化平台配置
            initPlatformAdConfig2();
            // The shared config is refreshed first, and only then is appId read; an empty appId
            // fails the request before any tracker is built.
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            // The application context is used both for SDK init and for the requester, so the
            // request does not hold on to an Activity.
            Context applicationContext = context.getApplicationContext();
            ChannelAdTracker adTracker = new ChannelAdTracker();
            adTracker.setTemplateId(20005);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求信息流广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyBannerFailure(adCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //初始化SDK
            initKsSdk(applicationContext);
            new FeedRequester().requestAd(applicationContext, adTracker, dmAdConfig, adCallback);
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "请求信息流广告出现异常: " + e);
        }
    }

    @Override
    public void loadInterstitialAd(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, boolean z, AdCallback adCallback) {
        try {
            //初始化平台配置
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            Context applicationContext = context.getApplicationContext();
            ChannelAdTracker adTracker = new ChannelAdTracker();
            adTracker.setTemplateId(50001);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求插屏广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyBannerFailure(adCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //初始化SDK
            initKsSdk(applicationContext);
            // The interstitial requester receives only the tracker and the callback; the context
            // is used only for initialization.
            new InterstitialRequester().requestAd(adTracker, adCallback);
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "请求插屏广告出现异常 :" + e);
        }
    }

    @Override
    public void loadRewardVideoAd(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, boolean z, TemplateAdCallback templateAdCallback) {
        try {
            //初始化
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyFailure(templateAdCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            Context applicationContext = context.getApplicationContext();
            ChannelAdTracker adTracker = new ChannelAdTracker();
            //竖屏与横屏使用不同模板
            if (OpenUtils.isVertical(applicationContext)) {
                adTracker.setTemplateId(10002);
            } else {
                adTracker.setTemplateId(70001);
            }
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求激励视频广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyFailure(templateAdCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //初始化SDK
            initKsSdk(applicationContext);
            new RewardVideoController().loadAd(adTracker, dmAdConfig, templateAdCallback);
        } catch (Throwable e) {
            notifyFailure(templateAdCallback, "请求激励视频广告出现异常 :" + e);
        }
    }

    @Override
    public int getDspId() {
        return UnionConfig.UnionDspId.UNION_KUAISHOU.getNumber();
    }

    /**
     * Volatile because the SDK's init callback writes it, while isInitialized may read it from
     * another thread.
     */
    public static volatile boolean sdkInitialized;

    public static DMConfig dmConfig;

    /**
     * Returns the value it was given, so a caller can assign and test the flag in one expression.
     */
    public static boolean setSdkInitialized(boolean sdkInitialized1) {
        sdkInitialized = sdkInitialized1;
        return sdkInitialized1;
    }

    /**
     * 初始化 SDK
     */
    public void initKsSdk(Context context) {
        try {
            // Both guards return silently and leave sdkInitialized unchanged, so a request can
            // continue to its loader with the SDK never initialized.
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            if (dmConfig == null) {
                return;
            }
            // Captured once here. The controller below answers every SDK query from this same
            // object, or from the SDK defaults when it is null.
            final PermissionConfig permissionConfig = dmConfig.getPermissionConfig();
            // Called on every request that passes the guards, with no check of sdkInitialized
            // first.
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appId)
                    //初始化回调
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String reason) {
                            DMLog.error("初始化失败 : " + reason);
                            setSdkInitialized(false);
                        }

                        @Override
                        public void onSuccess() {
                            DMLog.debug("初始化成功,开始启动SDK");
                            // The flag is set before KsAdSDK.start, and start is called only after
                            // init succeeds; the start callbacks below only log and do not change
                            // the flag.
                            setSdkInitialized(true);
                            //启动SDK
                            KsAdSDK.start();
                        }
                    })
                    //启动SDK回调
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String reason) {
                            DMLog.error("SDK启动失败 : " + reason);
                        }

                        @Override
                        public void onSuccess() {
                            DMLog.debug("SDK启动成功");
                        }
                    })
                    .customController(new KsCustomController() {
                        @Override
                        public boolean canUseStoragePermission() {
                            return permissionConfig != null ? permissionConfig.isCanUseStorage() : super.canUseStoragePermission();
                        }

                        @Override
                        public boolean canReadLocation() {
                            return permissionConfig != null ? permissionConfig.isCanGetLocation() : super.canReadLocation();
                        }

                        @Override
                        public boolean canUseOaid() {
                            return permissionConfig != null ? permissionConfig.isCanGetOAID() : super.canUseOaid();
                        }


                        @Override
                        public String getOaid() {
                            // When a permission config exists, the configured OAID is returned
                            // as-is; the SDK default is used only when the config is null.
                            return permissionConfig != null ? permissionConfig.getOAID() : super.getOaid();
                        }


                        @Override
                        public String getAndroidId() {
                            return permissionConfig != null ? permissionConfig.getAndroidId() : super.getAndroidId();
                        }


                        @Override
                        public boolean canReadInstalledPackages() {
                            // Installed-package access follows the config's app-list permission.
                            return permissionConfig != null ? permissionConfig.isCanGetAppList() : super.canReadInstalledPackages();
                        }
                    })
                    .build());
        } catch (Throwable e) {
            // Exceptions thrown while building or passing the config are logged only;
            // sdkInitialized keeps its previous value.
            DMLog.error("渠道初始化功能异常: " + e);
        }
    }

}
