/*
 * Stand-in for the AdVista ad server (not the real one). A fetch for a position (sposId) answers
 * on the main looper from the shared setting standin.StandInAds: an ad at the eCPM set for that
 * position, or "no fill" (also for an empty position).
 */
package com.zenvero.advista.sdk;

import standin.StandInAds;

final class AdServer {
    static final int ERROR_NO_FILL = 2001;

    interface Callback {
        void onAd(int ecpm);

        void onError(int code, String message);
    }

    private AdServer() {
    }

    static void fetch(String sposId, int adType, Callback callback) {
        StandInAds.post(() -> {
            if (StandInAds.fills(sposId)) {
                callback.onAd((int) Math.round(StandInAds.ecpm(sposId)));
            } else {
                callback.onError(ERROR_NO_FILL, "no ad for position " + sposId + " (type " + adType + ")");
            }
        });
    }
}
