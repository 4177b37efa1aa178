/*
 * A base ad object that channel loaders fill in through the setters: the view, the ready flag and
 * the bid price. The interface getters read those fields back. Every other interface call does
 * nothing here, so a subclass overrides only the calls its ad type serves.
 */
package com.bririvan.sdk.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.bean.DMAdInfo;
import com.bririvan.sdk.platform.bean.ShakeInfo;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

/**
 * The ad a channel loader hands on: it holds the view, the ready flag and the net bid price, and
 * each loader overrides the calls its ad type serves.
 */
public abstract class TemplateAdImpl implements DMTemplateAd {
    /**
     * Null until a loader sets it; getTemplateView returns whatever is stored.
     */
    public View templateView;
    /**
     * False until a loader calls setReady.
     */
    public boolean ready;
    /**
     * 0 until setBidPrice runs.
     */
    public long bidPrice;
    /**
     * A new empty info object per ad, returned as is by getDMAdInfo.
     */
    public DMAdInfo dmAdInfo = new DMAdInfo();

    /**
     * The SDK's own bidding: this ad answered after the winner was chosen.
     */
    public void onBidResult(long winnerPrice, DMAdBiddingCode code) {
    }

    /**
     * The SDK's own bidding: this ad won and is handed on to the media.
     */
    public void clearState() {
    }

    public void setTemplateView(View view) {
        this.templateView = view;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setBidPrice(long bidPrice) {
        this.bidPrice = bidPrice;
    }

    @Override
    public DMAdInfo getDMAdInfo() {
        return dmAdInfo;
    }

    @Override
    public View getTemplateView() {
        return templateView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setTemplateAdListener(AdListener listener) {
    }

    @Override
    public void setTemplateAdListener(AdInteractionListener listener) {
        // Forwards to the AdListener overload, so a subclass that overrides only that overload
        // also receives interaction listeners.
        setTemplateAdListener((AdListener) listener);
    }

    @Override
    public long getBidPrice() {
        return bidPrice;
    }

    @Override
    public void biddingSuccess(long bidPrice) {
    }

    @Override
    public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
    }

    @Override
    public void startRender() {
    }

    @Override
    public ShakeInfo getShakeInfo() {
        // No shake support unless a subclass provides it.
        return null;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
    }

    @Override
    public void showSplashAd(ViewGroup adContainer) {
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
    }

    @Override
    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    @Override
    public void showInteractionAd(Activity activity) {
    }

    @Override
    public void destroy() {
    }
}
