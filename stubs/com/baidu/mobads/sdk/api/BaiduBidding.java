/*
 * Stand-in for the Baidu ad SDK, not the real one: the bid win / loss notice every Baidu ad takes.
 * The notice is logged (tag StandInBaidu) and answered as received on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import standin.StandInAds;

final class BaiduBidding {
    private BaiduBidding() {
    }

    static void notice(String adPlaceId, boolean win, Map<String, Object> info, BiddingListener listener) {
        Log.i("StandInBaidu", adPlaceId + (win ? " win " : " loss ") + info);
        if (listener != null) {
            StandInAds.post(() -> listener.onBiddingResult(true, win ? "win" : "loss", new HashMap<>()));
        }
    }
}
