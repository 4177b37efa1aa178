/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a feed ad: its eCPM, its
 * interaction listener, its view and the listener its template render answers.
 */
package com.kwad.sdk.api;

import android.view.View;

public interface KsFeedAd {
    int getECPM();

    void setBidEcpm(long winEcpm, long lossEcpm);

    void reportAdExposureFailed(int status, com.kwad.sdk.api.model.AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    android.view.View getFeedView(android.content.Context context);

    /** Renders the template view; answers the listener on the main looper. */
    void render(android.content.Context context, AdRenderListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }
}
