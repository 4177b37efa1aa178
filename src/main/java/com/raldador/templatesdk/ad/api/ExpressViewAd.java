package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Template ad shown inside a caller container. Results come back through AdInteractionListener.
 */
public interface ExpressViewAd extends BaseAdInterface {

    /**
     * 显示模板
     *
     * @param container      显示的容器
     * @param activity       Activity容器，活动监听绑定。
     * @param expressAdInteractionListener 可监听事件监听
     */
    void showAd(ViewGroup container, Activity activity, ExpressViewAd.AdInteractionListener expressAdInteractionListener);

    /**
     * 设置广告大小
     * @param width 宽度
     * @param height 高度
     */
    void setAdSize(int width, int height);

    /**
     * Failure codes are RenderException codes. An exception created without a code reports
     * ERROR_CODE_UNKNOWN (-1).
     */
    interface AdInteractionListener {

        /**
         * 广告点击时回调
         */
        void onAdClicked();

        /**
         * 广告关闭时回调
         */
        void onAdClosed();

        /**
         * 广告展示时回调
         */
        void onAdDidShow();

        /**
         * 广告渲染失败后回调
         *
         * @param code    （详情见 {@link RenderException}）
         * @param message 失败信息
         */
        void onRenderFailure(int code, String message);

        /**
         * 广告渲染完成后回调
         */
        void onRenderSuccess();

    }
}
