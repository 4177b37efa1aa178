package com.bririvan.sdk.platform.interfaces.ad;

/**
 * 广告加载监听
 */
public interface DMLoadTemplateAdListener {
    /**
     * 广告加载成功
     */
    void onSuccess(DMTemplateAd dmTemplateAd);

    /**
     * 广告加载失败
     */
    void onFailed(int code, String message);
}
