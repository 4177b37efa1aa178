/*
 * Declares the template and native ad contract. A caller sets listeners, calls render() for a
 * template ad or registerViewForInteraction for a self-render ad, reports the bid outcome and
 * finally calls destroy. Show, click, render and dismiss events reach AdInteractionListener; video
 * start and completion reach PtgVideoAdListener.
 */
package com.selvavio.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;

import java.util.List;

/**
 * A Ptg template ad (banner, feed, or self-render media): its view is filled by render(). A
 * self-render ad's view is its video, if it has one.
 */
public interface PtgNativeExpressAd {
    /**
     * The price as a whole number; PtgAd truncates the answer's ecpm to get it.
     */
    long getEcpm();

    boolean isReady();

    View getExpressAdView();

    /** A self-render ad's material: its title, and its video URL (null for an image ad). */
    String getTitle();

    String getVideoUrl();

    /**
     * Self-render: shown once the container is on screen, clicked by a tap on a click view or a
     * shake of a StarsShakeHintView given as shake view.
     */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, View shakeView);

    /**
     * In PtgAd this fills the view only when it is empty and reports onRenderSuccess on every
     * call.
     */
    void render();

    void setExpressInteractionListener(AdInteractionListener listener);

    void setVideoAdListener(PtgVideoAdListener listener);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdDismiss();
    }
}
