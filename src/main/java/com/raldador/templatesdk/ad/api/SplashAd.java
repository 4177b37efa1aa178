package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏广告可创建对象
 * <p>
 * 开发者可通过接口将开屏广告(闪屏)添加到Actvity中
 *
 */
public interface SplashAd extends BaseAdInterface {

    /**
     * 显示开屏视图
     *
     * @param container                               添加至应用的容器
     * @param activity                                活动视图
     * @param interstitialAdInteractionListener 广告监听，详情见{@link SplashAdInteractionListener}
     */
    void showAd(ViewGroup container, Activity activity, SplashAdInteractionListener interstitialAdInteractionListener);

    /**
     * 设置视图大小
     *
     * @param width  像素
     * @param height 像素
     */
    void setAdSize(int width, int height);

    /**
     * 设置开屏停留时长
     *
     * @param duration 停留时长
     */
    void setDuration(int duration);

    /**
     * Same callbacks as the reward listener minus reward verification, plus show-time updates.
     * Render failure codes are RenderException codes, and -1 means the error was created without a
     * code.
     */
    interface SplashAdInteractionListener {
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
        void onAdClosed();

        /**
         * 广告结束展示回调
         */
        void onAdShowEnd();

        /**
         * 广告跳过时回调
         */
        void onAdSkipped();

        /**
         * 广告曝光时回调
         */
        void onAdDidExposure();

        /**
         * 广告流程控制器参数更新回调
         *
         * @param lifetime 流程状态
         */
        void onAdLifetimeChange(int lifetime);

        /**
         * 广告展示时长回调
         *
         * @param time 当前时长
         */
        void onAdShowTimeDidChange(int time);


    }
}
