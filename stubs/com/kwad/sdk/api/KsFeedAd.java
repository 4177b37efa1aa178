/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a feed ad: its eCPM, its
 * interaction listener, its view and the listener its template render answers.
 */
package com.kwad.sdk.api;

import android.view.View;

public interface KsFeedAd {
    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    android.view.View getFeedView(android.content.Context context);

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
