/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a banner ad's interaction listener.
 */
package com.kwad.sdk.api;

public interface KsBannerAd {
    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason);

    void setBannerAdListener(BannerAdInteractionListener listener);

    android.view.View getBannerView(android.content.Context context);

    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdShowError(int code, String msg);
    }
}
