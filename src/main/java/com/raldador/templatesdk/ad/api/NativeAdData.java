package com.raldador.templatesdk.ad.api;

import android.graphics.Bitmap;

/**
 * 原生广告数据
 */
public interface NativeAdData {
    /**
     * 获取广告标题
     *
     * @return 广告标题
     */
    String getTitle();

    /**
     * 获取广告描述
     *
     * @return 广告描述
     */
    String getDesc();

    /**
     * 获取广告图片
     *
     * @return 广告图片
     */
    String getImageUrl();

    /**
     * 获取是视频广告标识
     *
     * @return 是视频广告标识
     */
    boolean isVideoAd();

    /**
     * 获取广告视频的url地址
     *
     * @return 广告视频的url地址
     */
    String getVideoUrl();

    /**
     * 获取广告创意元素行动号召（CTA，calltoaction）信息，例如“立即填写表单”等
     *
     * @return 广告创意元素行动号召（CTA，calltoaction）信息
     */
    String getCallToActionText();

    /**
     * 获取广告应用信息，如应用名称、应用icon等
     *
     * @return 广告应用信息，如应用名称、应用icon等
     */
    default AppInfo getAppInfo() {
        // Every default below returns null, except getTemplate. Implementations must override a
        // method to supply that value.
        return null;
    }

    default String getLogoUrl() {
        return null;
    }

    default String getIconUrl() {
        return null;
    }

    default Bitmap getLogoBitMap() {
        return null;
    }

    /**
     * Defaults to an empty string rather than null, so callers receive a non-null value.
     */
    default String getTemplate() {
        return "";
    }

    /**
     * Boxed on purpose: null is possible, and unboxing it into an int throws NullPointerException.
     */
    default Integer getCountDown() {
        return null;
    }

    /**
     * Application details. All values are strings, and the URLs are returned as given.
     */
    interface AppInfo {

        /**
         * 获取应用名称
         *
         * @return 应用名
         */
        String getName();

        /**
         * 获取应用开发者
         *
         * @return 应用开发者
         */
        String getAuthor();

        /**
         * 获取应用icon地址
         *
         * @return 应用icon地址
         */
        String getAppIconUrl();

        /**
         * 获取应用版本号信息
         *
         * @return 应用版本号信息
         */
        String getVersionName();

        /**
         * 获取应用隐私协议url
         *
         * @return 应用隐私协议url
         */
        String getPrivacyUrl();

        /**
         * 获取应用权限描述信息url
         *
         * @return 应用权限描述信息url
         */
        String getPermissionUrl();

        /**
         * 获取app功能介绍信息url
         *
         * @return app功能介绍信息url
         */
        String getFunctionUrl();


    }

}
