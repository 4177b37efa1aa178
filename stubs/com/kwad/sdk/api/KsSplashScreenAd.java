/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a splash ad's interaction listener.
 */
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason);

    boolean isAdEnable();

    android.view.View getView(android.content.Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
