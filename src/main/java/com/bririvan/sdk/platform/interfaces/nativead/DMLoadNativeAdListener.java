package com.bririvan.sdk.platform.interfaces.nativead;

/**
 * Passed to loadFeedNativeAd. onSuccess delivers the ad; onFailed delivers a code and detail.
 */
public interface DMLoadNativeAdListener {
    /**
     * 广告加载成功
     */
    void onSuccess(DMNativeAd dmNativeAd);

    /**
     * 广告加载失败
     *
     * @param code  错误码
     * @param error 错误详情
     */
    void onFailed(int code, String error);
}
