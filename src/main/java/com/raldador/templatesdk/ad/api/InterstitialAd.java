package com.raldador.templatesdk.ad.api;

import android.app.Activity;

/**
 * Interstitial ad. The Activity it is bound to can be read back through getActivity.
 */
public interface InterstitialAd extends BaseAdInterface {

    Activity getActivity();

    /**
     * 显示插屏广告
     *
     * @param activity     activity
     * @param adInteractionListener 插屏广告交互事件
     */
    void showInterstitialAd(Activity activity, InterstitialAdInteractionListener adInteractionListener);

    void setAutoCloseTime(int second);

    /**
     * Two layouts: 9:16 portrait and 1:1 square.
     */
    enum Template {
        /**
         * 竖屏
         */
        rate9_16,
        /**
         * 方屏
         */
        rate1_1,
    }

    /**
     * onAdClosed reports whether the user closed the ad. Unlike the express listener, this one
     * also reports show time.
     */
    interface InterstitialAdInteractionListener {

        /**
         * 广告渲染完成后回调
         */
        void onRenderSuccess();

        /**
         * 广告渲染失败后回调
         *
         * @param code    （详情见 {@link RenderException}）
         * @param message 失败信息
         */
        void onRenderFailure(int code, String message);

        /**
         * 广告点击时回调
         */
        void onAdClicked();

        /**
         * 广告展示时回调
         */
        void onAdDidShow();

        /**
         * 广告关闭时回调
         */
        void onAdClosed(boolean byUser);

        /**
         * 广告展示时长回调
         *
         * @param time 当前时长
         */
        void onAdShowTimeDidChange(int time);
    }
}
