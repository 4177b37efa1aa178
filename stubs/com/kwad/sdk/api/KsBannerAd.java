/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: a banner ad's interaction listener.
 */
package com.kwad.sdk.api;

public interface KsBannerAd {
    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdShowError(int code, String msg);
    }
}
