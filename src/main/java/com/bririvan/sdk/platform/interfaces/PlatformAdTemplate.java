package com.bririvan.sdk.platform.interfaces;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;

/**
 * 平台功能接口
 */
public interface PlatformAdTemplate {
    /**
     * 初始化
     *
     * @param context 上下文
     * @param config  配置  可以为null
     */
    void init(Context context, DMConfig config);
    /**
     * 返回是否初始化成功
     */
    boolean isInitSuccess();
    /**
     * 加载开屏广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载开屏广告监听类
     */
    void loadSplashAdTemplate(Context context, DMAdConfig adConfig, DMSplashAdListener listener);

    /**
     * 加载插屏广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载模板广告监听类
     */
    void loadInteractionAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener);

    /**
     * 加载激励广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载激励广告监听类
     */
    void loadRewardVideoAdTemplate(Context context, DMAdConfig adConfig, DMRewardAdListener listener);

    /**
     * 加载信息流广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载模板广告监听类
     */
    void loadFeedAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener);

    /**
     * 加载横幅广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载模板广告监听类
     */
    void loadBannerAdTemplate(Context context, DMAdConfig adConfig, DMLoadTemplateAdListener listener);

    /**
     * 加载信息流原生广告
     *
     * @param context  上下文
     * @param adConfig 广告配置类
     * @param listener 加载原生广告监听类
     */
    void loadFeedNativeAd(Context context, DMAdConfig adConfig, DMLoadNativeAdListener listener);

}
