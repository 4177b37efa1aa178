/*
 * Provides the SDK's single entry point: getInstance hands out the one DMAdSdk held by
 * InstanceHolder, init sets up the runtime services once, and each load method passes its
 * arguments straight to AdLoader. The initialized flag is the only state on the instance. init
 * sets it before doing any work and clears it if any step throws. config() returns the settings
 * object that SdkConfigProvider supplies.
 */
package com.bririvan.sdk.platform;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.interfaces.ConfigInterface;
import com.bririvan.sdk.platform.interfaces.PlatformAdTemplate;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.config.ChannelLoader;
import com.bririvan.sdk.config.ProviderConfig;
import com.bririvan.sdk.core.CoreManager;
import com.bririvan.sdk.loader.AdLoader;
import com.bririvan.sdk.log.LogManager;
import com.bririvan.sdk.runtime.ConfigManager;
import com.bririvan.sdk.runtime.SdkRuntime;
import com.bririvan.sdk.settings.SdkConfigProvider;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

public class DMAdSdk implements PlatformAdTemplate {

    /**
     * Set to true at the start of init, reset to false if init throws, and reported by
     * isInitSuccess.
     */
    public boolean initialized = false;

    public DMAdSdk() {
    }

    public static ConfigInterface config() {
        return SdkConfigProvider.getConfig();
    }


    /**
     * The JVM initializes InstanceHolder the first time it is used, so the shared DMAdSdk is
     * created on the first call here.
     */
    public static PlatformAdTemplate getInstance() {
        return InstanceHolder.getInstance3();
    }

    @Override
    public void init(Context context, DMConfig config) {
        try {
            // Because the flag is raised before the setup steps run, a second call made while the
            // first is still in progress also returns here.
            if (isInitSuccess()) {
                LogUtils2.error("SDK已经初始化,不需要重复初始化");
                return;
            }
            initialized = true;
            // The runtime services get the application context, but CoreManager and AdLoader
            // further down receive the context exactly as passed in.
            Context applicationContext = context.getApplicationContext();

            SdkRuntime.getAdManager().init(applicationContext);
            new ProviderConfig(applicationContext);


            // One new UUID per successful pass becomes the boot uid and is also handed to
            // ConfigManager, so both hold the same value.
            final String uid = CommonUtils.generateUuid();
            SdkRuntime.setBootUid(uid);
            SdkRuntime.getHttpClient().init(applicationContext);
            new ChannelLoader().loadChannelPlugins();


            SdkRuntime.getStore().init(applicationContext, false);
            ConfigManager.init(applicationContext, uid, false);
            SdkRuntime.getDevice().init(applicationContext);

            LogManager.getInstance().refreshSessionId();

            // The session id is refreshed first, and the 1001 init event is reported before the
            // store is started.
            LogManager.getInstance().reportInit(applicationContext, 1001, "聚合初始化开始");

            SdkRuntime.getStore().start();

            // A null config is accepted, and a default DMConfig is used in its place.
            if (config == null) {
                LogUtils2.error("用户未设置DMConfig");
                config = new DMConfig();
            }
            CoreManager.getInstance().init(context, config);
            // AdLoader is initialized only when it reports itself enabled.
            if (AdLoader.isEnabled()) {
                AdLoader.init(context, config);
            }
            LogUtils2.info("多盟SDK初始化完成");
        } catch (Throwable e) {
            initialized = false;
            LogUtils2.forceError("多盟SDK初始化异常 : " + e);
        }

    }

    @Override
    public boolean isInitSuccess() {
        return initialized;

    }

    @Override
    public void loadSplashAdTemplate(Context context, DMAdConfig adConfig, DMSplashAdListener listener) {
        AdLoader.loadSplash(context, adConfig, listener);
    }

    @Override
    public void loadInteractionAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        AdLoader.loadInteraction(context, adConfig, listener);
    }

    @Override
    public void loadRewardVideoAdTemplate(Context context, DMAdConfig adConfig, DMRewardAdListener listener) {
        AdLoader.loadRewardVideo(context, adConfig, listener);
    }

    @Override
    public void loadFeedAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        AdLoader.loadFeed(context, adConfig, listener);
    }

    @Override
    public void loadBannerAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        AdLoader.loadBanner(context, adConfig, listener);
    }

    @Override
    public void loadFeedNativeAd(Context context, DMAdConfig adConfig, DMLoadNativeAdListener listener) {
        AdLoader.loadFeedNative(context, adConfig, listener);
    }


    public static class InstanceHolder {
        public static final DMAdSdk instance = new DMAdSdk();

        public static DMAdSdk getInstance3() {
            return instance;
        }
    }
}
