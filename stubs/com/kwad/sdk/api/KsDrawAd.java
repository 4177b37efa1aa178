/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a draw (full-screen video feed)
 * ad's interaction listener.
 */
package com.kwad.sdk.api;

public interface KsDrawAd {
    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    android.view.View getDrawView(android.content.Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
