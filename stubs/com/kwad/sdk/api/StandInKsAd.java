/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: one feed, interstitial or splash ad
 * at the eCPM standin.StandInAds gives its position. Its plain View reports show on attach and
 * a click on tap; closing it closes the interstitial or ends the splash.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandInAdView;
import standin.StandInAds;

final class StandInKsAd implements KsFeedAd, KsInterstitialAd, KsSplashScreenAd {
    private final String posId;
    private KsFeedAd.AdInteractionListener feedListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;

    StandInKsAd(String posId) {
        this.posId = posId;
    }

    @Override
    public int getECPM() {
        return (int) StandInAds.ecpm(posId);
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        return new StandInAdView(context, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (feedListener != null) {
                    feedListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (feedListener != null) {
                    feedListener.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (feedListener != null) {
                    feedListener.onDislikeClicked();
                }
            }
        });
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        new StandInAdView(activity, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (interstitialListener != null) {
                    interstitialListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                    interstitialListener.onPageDismiss();
                }
            }
        }).showOver(activity);
    }

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new StandInAdView(context, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdShowStart();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onClose() {
                listener.onSkippedAd();
            }
        });
    }
}
