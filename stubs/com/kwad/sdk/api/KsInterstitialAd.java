/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: an interstitial ad's interaction
 * listener.
 */
package com.kwad.sdk.api;

public interface KsInterstitialAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
