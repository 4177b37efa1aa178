package com.bririvan.sdk.platform.interfaces.ad;

/**
 * 开屏广告
 */
public interface DMSplashAdListener {
    /**
     * 获取广告成功
     */
    void onLoadSuccess(DMTemplateAd templateAd);

    /**
     * 获取广告失败
     */
    void onLoadFail(int errorCode, String errorMsg);

    /**
     * 广告渲染成功
     */
    void onRenderSuccess(DMTemplateAd templateAd);

    /**
     * 广告渲染失败
     */
    void onRenderFail(int errorCode, String errorMsg);
}
