package com.bririvan.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.bean.DMAdInfo;
import com.bririvan.sdk.platform.bean.ShakeInfo;

/**
 * One ad object covers template, splash, reward and interstitial ads; the section comments mark
 * which methods belong to which kind. AdInteractionListener extends AdListener, so the
 * setTemplateAdListener overload is picked by the argument's declared type at compile time. An
 * AdInteractionListener held in an AdListener variable goes to the AdListener overload. Bid prices
 * are long values: biddingSuccess receives the winning price, and biddingFailed receives the
 * winner's price plus a reason code. This type reaches callers through DMSplashAdListener,
 * DMRewardAdListener and DMLoadTemplateAdListener.
 */
public interface DMTemplateAd {
    /**
     * 返回广告信息
     */
    DMAdInfo getDMAdInfo();

    /**
     * 返回广告view
     */
    View getTemplateView();

    //以下是模板广告

    /**
     * 广告是否有效
     */
    boolean isReady();

    /**
     * 模板广告：设置广告事件监听
     *
     * @param listener 监听器
     */
    void setTemplateAdListener(AdListener listener);

    /**
     * 模板广告：设置可交互广告监听
     *
     * @param listener 监听器
     */
    void setTemplateAdListener(AdInteractionListener listener);

    /**
     * 模板广告：拿取竞价价格
     */
    long getBidPrice();

    /**
     * 模板广告：广告竞价成功
     *
     * @param bidPrice 竞胜价格
     */
    void biddingSuccess(long bidPrice);

    /**
     * 模板广告：广告竞价失败
     *
     * @param winnerPrice 胜者价格
     */
    void biddingFailed(long winnerPrice, DMAdBiddingCode code);

    /**
     * 模板广告：渲染广告
     */
    void startRender();

    /**
     * 模板广告：返回摇一摇数据
     */
    ShakeInfo getShakeInfo();

    //以下是开屏广告

    /**
     * 开屏广告：设置开屏广告监听器
     *
     * @param listener 开屏广告监听器
     */
    void setSplashAdListener(SplashAdListener listener);

    /**
     * 开屏广告：展示广告
     *
     * @param adContainer 显示广告的容器
     */
    void showSplashAd(ViewGroup adContainer);

    //以下是激励广告

    /**
     * 激励广告：设置激励广告交互监听
     *
     * @param listener 监听器
     */
    void setRewardAdListener(RewardAdListener listener);

    /**
     * 激励广告：显示广告
     *
     * @param activity 调用广告所在activity
     */
    void showRewardVideoAd(Activity activity);

    //以下是插屏广告

    /**
     * 插屏广告：设置dislike交互监听
     *
     * @param listener 监听器
     */
    void setDislikeAdListener(DislikeAdListener listener);

    /**
     * 插屏广告：显示广告
     *
     * @param activity 调用广告所在activity
     */
    void showInteractionAd(Activity activity);

    /**
     * 销毁
     */
    void destroy();


    /**
     * 可交互广告监听
     */
    interface AdInteractionListener extends AdListener {
        /**
         * 广告关闭
         */
        void onAdClose();
    }

    /**
     * 模板广告监听器
     */
    interface AdListener {
        /**
         * 广告被点击
         */
        void onAdClick();

        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * 广告渲染成功
         */
        void onRenderSuccess();

        /**
         * 广告渲染失败
         */
        void onRenderFail(int code, String error);
    }

    /**
     * 激励广告监听
     */
    interface RewardAdListener {
        /**
         * 广告展现
         */
        void onAdShow();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告关闭
         */
        void onAdClose();

        /**
         * 视频播放完
         */
        void onVideoComplete();

        /**
         * 跳过视频播放
         */
        void onSkipVideo();

        /**
         * 播放错误
         */
        void onVideoError();

        /**
         * 奖励发放回调
         */
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra);

    }

    /**
     * 开屏监听
     */
    interface SplashAdListener {
        /**
         * 广告展现
         */
        void onAdShow();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告关闭
         */
        void onAdClose(int type);

    }

    /**
     * 插屏广告dislike监听接口
     */
    interface DislikeAdListener {
        /**
         * 广告展示
         */
        void onShow();

        /**
         * 广告关闭
         */
        void onClose();

        /**
         * 选项点击
         *
         * @param position 点击选项的位置
         * @param value    点击选项的名称
         */
        void onItemClick(int position, String value);
    }
}
