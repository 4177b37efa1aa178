/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: an interstitial ad's interaction
 * listener.
 */
package com.kwad.sdk.api;

public interface KsInterstitialAd {
    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(android.app.Activity activity, KsVideoPlayConfig config);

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
