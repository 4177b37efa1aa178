/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a draw (full-screen video feed)
 * ad's interaction listener.
 */
package com.kwad.sdk.api;

public interface KsDrawAd {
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
