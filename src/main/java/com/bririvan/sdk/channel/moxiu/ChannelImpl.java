/*
 * Connects a second ad network's SDK to the BaseAdChannel contract, and here initialization
 * finishes synchronously. init stores the DMConfig statically, runs the shared platform setup and
 * calls initZySdk. Each ad request sets a fixed template id, resolves the channel position id and
 * fails through the callback when that id is empty. It then requires the context to be an
 * Activity, initializes the SDK with the application context and passes the Activity to a
 * per-format adapter. initZySdk logs a start entry, configures compliance and recommendation
 * state, and only then sets sdkInitialized and logs success.
 */
package com.bririvan.sdk.channel.moxiu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.log.LogManager;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.zy.MoxiuFeedRequester;
import com.bririvan.sdk.zy.MoxiuInterstitialRequester;
import com.bririvan.sdk.zy.RewardVideoAdapter;
import com.bririvan.sdk.zy.SplashAdAdapter;
import com.bririvan.sdk.zylog.ZyLog;
import com.zy.advsdk.ads.ZYAdSdk;
import com.zy.advsdk.ads.ZYSdkConfig;
import com.zy.advsdk.ads.compliance.ZYComplianceController;

import java.util.HashMap;
import java.util.Map;

public class ChannelImpl extends BaseAdChannel {

    /**
     * 渠道配置
     */
    public static DMConfig dmConfig;
    /**
     * DspId 是渠道的唯一识别id
     */
    public static final int dspId = UnionConfig.UnionDspId.UNION_MOXIU.getNumber();

    /**
     * 渠道初始化标示
     */
    public static volatile boolean sdkInitialized = false;

    @Override
    public boolean isChannelAvailable() {
        try {
            // Looks the SDK entry class up by name. The Throwable catch covers both an absent
            // class and linkage errors while loading it.
            Class.forName("com.zy.advsdk.ads.ZYAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }

    }

    @Override
    public boolean isInitialized() {
        return sdkInitialized;
    }

    @Override
    public void init(Context context, DMConfig dmConfig) {
        try {
            // Assigned before initZySdk, which returns early while this static field is null.
            ChannelImpl.dmConfig = dmConfig;
            //公共初始化
            initPlatformAdConfig2();
            //渠道初始化
            initZySdk(context);
        } catch (Throwable e) {
            ZyLog.error("初始化异常: " + e);
        }
    }

    @Override
    public void onRequest(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, TemplateAdCallback templateAdCallback) {
        try {
            ZyLog.info("开始处理开屏请求");
            ChannelAdTracker adTracker = new ChannelAdTracker();
            adTracker.setTemplateId(60002);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求开屏广告()->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyFailure(templateAdCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //开始请求广告
            if (context instanceof Activity) {
                initZySdk(context.getApplicationContext());
                // The splash adapter receives the event reporter, which the other network's splash
                // path does not pass on.
                new SplashAdAdapter().loadAd((Activity) context, eventReporter, adTracker, templateAdCallback);
            } else {
                notifyFailure(templateAdCallback, "上下文非Activity,请求取消");
            }
        } catch (Throwable e) {
            notifyFailure(templateAdCallback, "请求开屏广告出现异常: " + e);
        }

    }

    @Override
    public void loadFeedAd(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, boolean z, AdCallback adCallback) {
        try {
            //初始化平台配置
            initPlatformAdConfig2();
            // The shared config is refreshed before appId is read; an empty appId fails the
            // request before a tracker exists.
            if (TextUtils.isEmpty(appId)) {
                notifyBannerFailure(adCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker adTracker = new ChannelAdTracker();
            adTracker.setTemplateId(20005);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求信息流广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyBannerFailure(adCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //开始请求广告
            if (context instanceof Activity) {
                initZySdk(context.getApplicationContext());
                // The boolean flag z is passed straight through to the feed requester.
                new MoxiuFeedRequester().requestAd((Activity) context, eventReporter, adTracker, dmAdConfig, z, adCallback);
            } else {
                notifyBannerFailure(adCallback, "上下文非Activity,请求取消");
            }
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
            ChannelAdTracker adTracker = new ChannelAdTracker();
            adTracker.setTemplateId(50001);
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求插屏广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyBannerFailure(adCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //开始请求广告
            if (context instanceof Activity) {
                initZySdk(context.getApplicationContext());
                new MoxiuInterstitialRequester().requestAd((Activity) context, eventReporter, adTracker, z, adCallback);
            } else {
                notifyBannerFailure(adCallback, "上下文非Activity,请求取消");
            }
        } catch (Throwable e) {
            notifyBannerFailure(adCallback, "请求插屏广告出现异常 :" + e);
        }

    }

    @Override
    public void loadRewardVideoAd(Context context, DMAdConfig dmAdConfig, EventReporter eventReporter, boolean z, TemplateAdCallback templateAdCallback) {
        try {
            //初始化平台配置
            initPlatformAdConfig2();
            if (TextUtils.isEmpty(appId)) {
                notifyFailure(templateAdCallback, "渠道实时解析获取到的AppId为空");
                return;
            }
            ChannelAdTracker adTracker = new ChannelAdTracker();
            //竖屏与横屏使用不同模板
            if (OpenUtils.isVertical(context)) {
                adTracker.setTemplateId(10002);
            } else {
                adTracker.setTemplateId(70001);
            }
            resolvePositionId(adTracker, dmAdConfig.getCodeId(), "请求激励视频广告->");
            if (TextUtils.isEmpty(adTracker.getChannelPositionId())) {
                notifyFailure(templateAdCallback, "广告位错误或获取失败,无法请求广告");
                return;
            }
            //开始请求广告
            if (context instanceof Activity) {
                initZySdk(context.getApplicationContext());
                new RewardVideoAdapter().loadAd((Activity) context, eventReporter, adTracker, z, templateAdCallback);
            } else {
                notifyFailure(templateAdCallback, "上下文非Activity,请求取消");
            }
        } catch (Throwable e) {
            notifyFailure(templateAdCallback, "请求激励视频广告出现异常 :" + e);
        }

    }

    @Override
    public int getDspId() {
        return dspId;
    }

    /**
     * 初始化 SDK
     */
    public void initZySdk(Context context) {
        try {
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            if (dmConfig == null) {
                return;
            }
            // The start entry is posted before any SDK call, so a start entry with no matching
            // success entry means a step in between threw.
            LogManager.getInstance().postInitLog(context, 1003, dspId, "魔秀->初始化开始");
            // A null config is replaced by an empty anonymous subclass, so the controller and the
            // setters below can dereference it without null checks; the values then come from
            // PermissionConfig's own defaults.
            final PermissionConfig permissionConfig = dmConfig.getPermissionConfig() != null ? dmConfig.getPermissionConfig() : new PermissionConfig() {};
            Map optInfo = new HashMap<String, Boolean>();
            // This single option, set to false, is handed to the SDK before init.
            optInfo.put("hieib", false);
            ZYAdSdk.setConvOptInfo(optInfo);
            // Runs on every request that passes the guards; nothing checks sdkInitialized first.
            ZYAdSdk.init(context, new ZYSdkConfig()
                    .setAppId(appId)
                    .setMultiProcess(false)
                    .setMultiProcessWebViewDataDirSuffix(true)
                    //安全权限增强
                    .complianceController(new ZYComplianceController() {
                        public boolean canUseLocation() {
                            return permissionConfig.isCanGetLocation();
                        }

                        public boolean canUseOaid() {
                            return permissionConfig.isCanGetOAID();
                        }

                        public String getDevOaid() {
                            return permissionConfig.getOAID();
                        }


                        public boolean canUseInstalledPackages() {
                            return permissionConfig.isCanGetAppList();
                        }

                        // Boot id access is refused whatever the permission config says.
                        public boolean canUseBootId() {
                            return false;
                        }
                    }));
            // The OAID is pushed again after init, separately from the controller's getDevOaid,
            // and without checking isCanGetOAID.
            ZYAdSdk.setOAID(context, permissionConfig.getOAID());
            //先设置个性化推荐开关
            ZYAdSdk.setPersonalizedState(permissionConfig.isUsePersonalRecommend() ? 0 : 1);
            //再设置精准推荐状态,与个性化推荐开关一致
            ZYAdSdk.setProgrammaticState(permissionConfig.isUsePersonalRecommend() ? 0 : 1);

            // Set right after the synchronous setup calls return without throwing, not from an SDK
            // callback.
            sdkInitialized = true;
            ZyLog.info("初始化完成");
            LogManager.getInstance().postInitLog(context, 1002, dspId, "魔秀->初始化成功");
        } catch (Throwable e) {
            // Any failure is only logged, and the flag keeps whatever value it had before this
            // call.
            ZyLog.error("渠道初始化功能异常: " + e);
        }
    }
}
