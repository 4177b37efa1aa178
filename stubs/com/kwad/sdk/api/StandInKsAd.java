/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: its feed, draw, interstitial, splash
 * and banner ad. Its eCPM is standin.StandInAds' price for the position id; its view is a plain
 * StandInAdView (render answers it on the main looper) that reports show on attach, click on tap
 * and close when its "Close" is tapped; an interstitial is put over the activity. Bid notices are
 * logged.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInKsAd implements KsFeedAd, KsDrawAd, KsInterstitialAd, KsSplashScreenAd, KsBannerAd {
    private final String posId;
    private KsFeedAd.AdInteractionListener feedListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private SplashScreenAdInteractionListener splashListener;
    private BannerAdInteractionListener bannerListener;
    private boolean shown;

    StandInKsAd(String posId) {
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        return (int) StandInAds.ecpm(posId);
    }

    @Override
    public void setBidEcpm(long winEcpm, long lossEcpm) {
        // The bid is only logged here, and lossEcpm is unused; the KS SDK acts on it as a bid
        // result.
        Log.i("StandInKs", posId + " win at " + winEcpm);
    }

    @Override
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        Log.i("StandInKs", posId + " lost (" + status + ") to " + reason.getWinEcpm());
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void setBannerAdListener(BannerAdInteractionListener listener) {
        bannerListener = listener;
    }

    @Override
    public boolean isAdEnable() {
        return !shown;
    }

    private StandInAdView view(Context context) {
        return new StandInAdView(context, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                shown = true;
                if (feedListener != null) feedListener.onAdShow();
                if (drawListener != null) {
                    drawListener.onAdShow();
                    drawListener.onVideoPlayStart();
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdShow();
                    interstitialListener.onVideoPlayStart();
                }
                if (splashListener != null) splashListener.onAdShowStart();
                if (bannerListener != null) bannerListener.onAdShow();
            }

            @Override
            public void onClick() {
                if (feedListener != null) feedListener.onAdClicked();
                if (drawListener != null) drawListener.onAdClicked();
                if (interstitialListener != null) interstitialListener.onAdClicked();
                if (splashListener != null) splashListener.onAdClicked();
                if (bannerListener != null) bannerListener.onAdClicked();
            }

            @Override
            public void onClose() {
                // A close reaches a feed listener as a dislike. The draw listener hears of no
                // close, and no video end or page dismiss is ever sent.
                if (feedListener != null) feedListener.onDislikeClicked();
                if (interstitialListener != null) interstitialListener.onAdClosed();
                if (splashListener != null) splashListener.onSkippedAd();
                if (bannerListener != null) bannerListener.onAdClose();
            }
        });
    }

    @Override
    public void render(Context context, AdRenderListener listener) {
        StandInAds.post(() -> listener.onAdRenderSuccess(view(context)));
    }

    @Override
    public View getFeedView(Context context) {
        return view(context);
    }

    @Override
    public View getDrawView(Context context) {
        return view(context);
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored, so the view covers the activity the same way for landscape or
        // not.
        view(activity).showOver(activity);
    }

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        splashListener = listener;
        return view(context);
    }

    @Override
    public View getBannerView(Context context) {
        return view(context);
    }
}
