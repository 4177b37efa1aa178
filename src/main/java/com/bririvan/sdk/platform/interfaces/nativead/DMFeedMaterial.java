/*
 * Gives a read-only view of one native feed ad's creative: its text, its pixel size, media (image
 * URLs, video cover, duration and a ready-made video View), integer interaction and material type
 * codes, and app download details such as developer, version, package name, size and privacy,
 * permission and introduction links. The interface holds no state, and implementations supply
 * every value. getVideoUrl is marked deprecated, while getVideoView returns a View directly.
 */
package com.bririvan.sdk.platform.interfaces.nativead;

import android.view.View;

import java.util.List;

/**
 * Callers obtain instances from DMNativeAd.getNativeResponse.
 */
public interface DMFeedMaterial {

    /**
     * 获取广告标题
     */
    String getTitle();

    /**
     * 获取广告描述
     */
    String getDesc();

    /**
     * 广告来源
     */
    String getAdSource();

    /**
     * 广告语
     */
    String getAdWords();

    /**
     * 获取素材宽度
     */
    int getWidth();

    /**
     * 获取素材高度
     */
    int getHeight();

    /**
     * 获取视频地址
     */
    @Deprecated
    String getVideoUrl();

    /**
     * 广告素材id
     */
    String getMaterialId();

    /**
     * 获取视频封面
     */
    String getVideoCover();

    /**
     * 获取视频播放时长
     */
    int getVideoDuration();

    /**
     * 广告交互类型
     */
    int getAdActionType();

    /**
     * 素材类型
     */
    int getMaterialType();

    /**
     * 获取广告来源logo地址
     */
    String getAdLogoUrl();

    /**
     * 获取图片广告url地址
     */
    List<String> getImgUrlList();

    /**
     * 获取视频View
     */
    View getVideoView();

    /**
     * 获取APP开发者
     */
    String getAppDeveloper();

    /**
     * 获取APP版本号
     */
    String getAppVersion();

    /**
     * 获取APP隐私政策地址
     */
    String getAppPrivacyUrl();

    /**
     * 获取APP包名
     */
    String getAppPackageName();

    /**
     * 获取APP文件大小
     */
    long getAppSize();

    /**
     * 获取APP名称
     */
    String getAppName();

    /**
     * 获取APP权限信息地址
     */
    String getAppPermissionUrl();

    /**
     * 获取APP功能说明地址
     */
    String getAppIntroductionUrl();

}
