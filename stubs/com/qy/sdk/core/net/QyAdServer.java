/*
 * Stand-in for the qy ad server, not the real one. A fetch answers on the main looper from the
 * shared setting standin.StandInAds: the code id's eCPM when it fills, else the no-fill error.
 */
package com.qy.sdk.core.net;

import com.qy.sdk.core.model.AdError2;

import standin.StandInAds;

public final class QyAdServer {
    public static final int NO_FILL = 40001;

    public interface Callback {
        void onAd(int ecpm);

        void onError(AdError2 error);
    }

    private QyAdServer() {
    }

    public static void fetch(String codeId, Callback callback) {
        StandInAds.post(() -> {
            if (StandInAds.fills(codeId)) {
                callback.onAd((int) StandInAds.ecpm(codeId));
            } else {
                callback.onError(new AdError2(NO_FILL, "no ad for " + codeId));
            }
        });
    }
}
