/*
 * Stand-in for the YouT SSP ad server (not the real one; its code names no server). A request
 * answers on the main looper from the shared price setting standin.StandInAds: a filled position
 * gets ads built from the request (position, type, the set eCPM), an unfilled one an error. Log
 * uploads are kept in memory.
 */
package com.seldenix.ssp.ad.net;

import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.bean.Shake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInAds;

public final class AdServer {
    /** Set to make ads shake ads (an {@code AdInteractionType} code). */
    public static int interactionType;
    private static final List<Map<String, Object>> LOGS = Collections.synchronizedList(new ArrayList<>());

    private AdServer() {
    }

    public interface Callback {
        void onAds(List<AdData> ads);

        void onError(int code, String message);
    }

    public static void request(String posId, int adType, int count, Callback callback) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                callback.onError(40004, "no fill: " + posId);
                return;
            }
            List<AdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                AdData ad = new AdData();
                ad.posId = posId;
                ad.adType = adType;
                ad.title = "Ad " + posId;
                ad.desc = "Stand-in ad " + (i + 1) + " of " + posId;
                ad.buttonText = "Open";
                ad.landingUrl = "about:blank";
                ad.ecpm = StandInAds.ecpm(posId);
                ad.interactionType = interactionType;
                ad.shake = new Shake();
                ad.shake.acceleration = 15;
                ad.shake.rotationAngle = 35;
                ad.shake.minRotationAngle = 10;
                ad.shake.operationTime = 0;
                ad.monitor = new Monitor();
                ads.add(ad);
            }
            callback.onAds(ads);
        });
    }

    public static void log(String reqId, Map<String, Object> record) {
        record.put("reqid", reqId);
        LOGS.add(record);
    }

    public static List<Map<String, Object>> logs() {
        return LOGS;
    }
}
