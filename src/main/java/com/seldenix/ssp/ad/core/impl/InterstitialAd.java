/*
 * Interstitial ad shown full screen through show(). Render failures and video errors become
 * onAdError, a skip becomes onSkippedVideo followed by close, and a close becomes onAdDismiss.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.os.Bundle;

import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.bean.AdData;

/** The interstitial ad, shown in an ad screen until closed or skipped. */
public class InterstitialAd extends AbstractBaseAd implements SAInterstitialAd {
    private SAInterstitialAdInteractionListener listener;

    public InterstitialAd(AdData data, Activity activity, boolean mute) {
        super(data, activity, mute);
    }

    @Override
    String templateName() {
        return "interstitial";
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity host) {
        showFullScreen(host);
    }

    @Override
    void onRenderFailure(int code, String msg) {
        // Render failures arrive with code ERROR_RENDER.
        if (listener != null) listener.onAdError(code, msg);
    }

    @Override
    void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    void onClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    void onSkip() {
        // The skip is reported before close(), so onSkippedVideo always comes before onAdDismiss.
        if (listener != null) listener.onSkippedVideo();
        close();
    }

    @Override
    void onClosed() {
        if (listener != null) listener.onAdDismiss();
    }

    @Override
    void onVideoStatus(int status, Bundle args) {
        // Only status 5 reaches the listener; the base class tracks the other statuses on its own.
        if (status == 5 && listener != null) listener.onAdError(status, "video error");
    }
}
