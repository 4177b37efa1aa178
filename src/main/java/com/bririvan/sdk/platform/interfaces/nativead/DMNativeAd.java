/*
 * Represents one loaded native ad. getNativeResponse exposes its creative, getDMAdInfo its
 * summary, and the bidding methods report how the auction turned out. registerNativeAdInteraction
 * binds the caller's views so that clicks and impressions reach NativeAdListener, and destroy
 * releases the ad.
 */
package com.bririvan.sdk.platform.interfaces.nativead;

import android.content.Context;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.bean.DMAdInfo;
import com.bririvan.sdk.platform.bean.ShakeInfo;

import java.util.List;

public interface DMNativeAd {
    /**
     * 返回广告的素材信息
     */
    DMFeedMaterial getNativeResponse();

    /**
     * 返回广告信息
     */
    DMAdInfo getDMAdInfo();

    /**
     * These bidding methods use the same signatures as those on DMTemplateAd.
     */
    long getBidPrice();

    void biddingSuccess(long bidPrice);

    void biddingFailed(long winnerPrice, DMAdBiddingCode code);

    void destroy();

    ShakeInfo getShakeInfo();

    /**
     * 监听广告点击/展示
     *
     * @param view             广告视图 view
     * @param clickableViews   广告相关可点击视图
     * @param adEventListener  监听广告事件
     */
    void registerNativeAdInteraction(Context context,View view,List<View> clickableViews, NativeAdListener adEventListener);

    /**
     * Receives only click and show events for the views passed to registerNativeAdInteraction.
     */
    interface NativeAdListener {
        void onAdClick();

        void onAdShow();
    }

}
