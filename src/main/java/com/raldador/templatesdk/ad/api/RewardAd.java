package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Two ways to show: showAd places it in a caller container, while showRewardAd needs only the
 * activity and a listener.
 */
public interface RewardAd extends BaseAdInterface {

    /**
     * 显示激励模版
     * @param container 传递激励素材数据的应用容器。
     * @param activity 活动控制器, 一般传递的是创建呈现素材的活动。
     */
    void showAd(ViewGroup container,Activity activity);

    /**
     * 显示激励广告
     * @param activity activity
     * @param rewardAdInteractionListener 事件监听器
     */
    void showRewardAd(Activity activity,RewardAdInteractionListener rewardAdInteractionListener);

    /**
     * Beyond the common callbacks, this adds skip, exposure, reward verification and lifetime
     * changes. It has no show-time callback, unlike the splash and interstitial listeners.
     */
    interface RewardAdInteractionListener {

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
         * 奖励发放回调
         */
        void onAdRewardVerify();

        /**
         * 广告流程控制器参数更新回调
         * @param lifetime 流程状态
         */
        void onAdLifetimeChange(int lifetime);

    }

}
