/*
 * Stand-in for the ads the Tuoxin (MiPai) SDK loads (not the real ones): one plain ad view that
 * serves as interstitial, express, reward video or splash ad. It shows over the activity or in a
 * container (express: the app adds its view, render() reports success) and reports show, click
 * and close (dismiss) as the view lives; a reward video plays through at once.
 */
package com.tuoxin.adsdk.lib;

import android.util.Log;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tuoxin.adsdk.lib.interf.PtgInteractionAd;
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd;
import com.tuoxin.adsdk.lib.interf.PtgRewardVideoAd;
import com.tuoxin.adsdk.lib.interf.PtgSplashAd;
import com.tuoxin.adsdk.lib.model.AdBidLossReason;
import com.tuoxin.adsdk.lib.model.AdError;
import com.tuoxin.adsdk.lib.model.AdSlot;

import standin.StandInAdView;
import standin.StandInAds;

/**
 * One object backs all four ad types, so every listener that has been set hears each event. render
 * always reports success, and this stub never calls onRenderFail, onAdSkip, onAdTimeOver or the
 * reward listener's pause, resume, progress, skip and video error callbacks, which the interfaces
 * declare. A show works once: after it or destroy, ready stays false and any later show reports
 * "ad not ready".
 */
final class StandInPtgAd implements PtgInteractionAd, PtgNativeExpressAd, PtgRewardVideoAd, PtgSplashAd {
    private final String slotId;
    private final boolean selfRender;
    private final long ecpm;
    private final StandInAdView view;
    private boolean ready = true;
    private PtgInteractionAd.AdInteractionListener interaction;
    private PtgNativeExpressAd.AdInteractionListener express;
    private RewardAdInteractionListener reward;
    private PtgSplashAd.AdInteractionListener splash;

    StandInPtgAd(Context context, AdSlot slot, long ecpm) {
        selfRender = slot.isSelfRender();
        slotId = slot.getPtgSlotId();
        this.ecpm = ecpm;
        view = new StandInAdView(context, slot.getPtgSlotId()).events(this::shown, this::clicked, this::closed);
    }

    @Override
    public long getEcpm() {
        return ecpm;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isSelfRender() {
        return selfRender;
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void setAdInteractionListener(PtgInteractionAd.AdInteractionListener listener) {
        interaction = listener;
    }

    @Override
    public void setExpressInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
        express = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        reward = listener;
    }

    @Override
    public void setSplashInteractionListener(PtgSplashAd.AdInteractionListener listener) {
        splash = listener;
    }

    @Override
    public void render() {
        StandInAds.post(() -> {
            if (express != null) express.onRenderSuccess(view);
        });
    }

    @Override
    public void showInteractionAd(Activity activity) {
        show(activity, null);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        show(activity, null);
    }

    @Override
    public void showSplashAd(ViewGroup container) {
        show(null, container);
    }

    private void show(Activity activity, ViewGroup container) {
        if (!ready || (activity == null && container == null)) {
            AdError error = new AdError(400, "ad not ready");
            if (interaction != null) interaction.onRenderError(error);
            if (reward != null) reward.onRenderError(error);
            if (splash != null) splash.onRenderError(error);
            return;
        }
        ready = false;
        if (splash != null) splash.onRenderSuccess();
        if (activity != null) {
            view.showOver(activity);
        } else {
            view.showIn(container);
        }
    }

    private void shown() {
        if (interaction != null) interaction.onAdShow();
        if (express != null) express.onAdShow();
        if (splash != null) splash.onAdShow();
        if (reward != null) {
            reward.onAdShow();
            reward.onVideoStart();
            StandInAds.post(() -> {
                reward.onVideoComplete();
                reward.onRewardVerify(true, new Bundle());
            });
        }
    }

    private void clicked() {
        if (interaction != null) interaction.onAdClicked();
        if (express != null) express.onAdClicked();
        if (splash != null) splash.onAdClicked();
        if (reward != null) reward.onAdVideoBarClick();
    }

    private void closed() {
        if (interaction != null) interaction.onAdDismiss();
        if (express != null) express.onAdDismiss();
        // The splash dismiss reason here is always 0, whatever closed the view.
        if (splash != null) splash.onDismiss(0);
        if (reward != null) reward.onAdClose();
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    @Override
    public void notifyBidWin(int price, int secondPrice) {
        Log.i("StandInPtg", slotId + " win " + price + " " + secondPrice);
    }

    @Override
    public void notifyBidLoss(AdBidLossReason reason) {
        Log.i("StandInPtg", slotId + " loss " + reason.getLossCode() + " " + reason.getWinAdnId() + " " + reason.getWinPrice());
    }

    @Override
    public void destroy() {
        ready = false;
        view.close();
    }
}
