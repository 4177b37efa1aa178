/*
 * String keys that name the elements of an ad template. BaseAdViewHolder passes several of them to
 * its ComponentManager lookups, and it compares a clicked holder's type against the mute key to
 * decide whether to toggle sound.
 */
package com.raldador.templatesdk.ad.api;

/**
 * Holds only constants. In some entries the stored value differs from the field name: appIconImage
 * is "appIcon" and callToAction is "cta". Lookups and comparisons use the string value, so code
 * should use the constant rather than retype the field name.
 */
public final class AdElementType {
    /**
     * 广告容器
     */
    public static final String adContainer = "adContainer";
    /**
     * 广告素材容器
     */
    public static final String mediaContainer = "mediaContainer";
    /**
     * 广告logo容器
     */
    public static final String logoContainer = "logoContainer";
    /**
     * CTA容器
     */
    public static final String ctaContainer = "ctaContainer";

    // 广告商标识
    public static final String logo = "logo";
    public static final String defaultLogo = "defaultLogo";
    /**
     * 标题
     */
    public static final String title = "title";
    /**
     * 描述
     */
    public static final String desc = "desc";
    /**
     * 主图
     */
    public static final String mainImage = "mainImage";
    /**
     * Icon
     */
    public static final String appIconImage = "appIcon";
    /**
     * 可展开文本
     */
    public static final String expandableText = "expandableText";
    /**
     * 静音按钮
     */
    public static final String mute = "mute";
    /**
     * SixElements
     */
    public static final String sixElements = "sixElements";
    /**
     * CallToAction
     */
    public static final String callToAction = "cta";
    /**
     * CallToAction(Download)
     */
    public static final String ctaDownload = "ctaDownload";
    /**
     * 关闭
     */
    public static final String close = "close";
    /**
     * 跳过
     */
    public static final String countSkip = "countSkip";
    /**
     * 全屏关闭
     */
    public static final String f_close = "f_close";
    /**
     * 全屏跳过
     */
    public static final String f_countSkip = "f_countSkip";
    /**
     * 倒计时
     */
    public static final String countText = "countText";
    /**
     * 摇一摇
     */
    public static final String shake = "shake";
    /**
     * 摇一摇背景容器
     */
    public static final String shakeBackground = "shakeBackground";
}
