/*
 * Singleton front for sending ad events. Exposures go both to the server's event endpoint and to
 * the ad's own exposure tracker. The static helpers read download and bidding fields from an
 * AdInfo for the other classes.
 */
package com.tapsdk.tapad;

import android.view.View;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

/** Sends ad events (exposures) and tracking pings to the ad server. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackExposureOrigin(String payload, String trackId, HashMap<String, Object> extras) {
        // Copies extras so the caller's map is unchanged; the fixed keys overwrite any of the same
        // name.
        HashMap<String, Object> body = new HashMap<>(extras);
        body.put("event", "exposure");
        body.put("payload", payload);
        body.put("track_id", trackId);
        AdApi.post("/v1/event", body, null);
    }

    /** An ad's exposure: to the ad server (with its render type) and to its third-party URLs. */
    public void reportExposure(AdInfo adInfo, String renderType, View view) {
        // Without track-back data no server event is sent, but the ad's own tracker still runs.
        if (adInfo.trackBackData != null) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("render_type", renderType);
            trackExposureOrigin(adInfo.trackBackData.payload, adInfo.trackId, extras);
        }
        if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.exposureTrackerObject != null) {
            adInfo.tapADTrackerObject.exposureTrackerObject.trackExposure(view);
        }
    }

    public void ping(String url) {
        AdApi.get(url);
    }

    public static boolean isDownloadAd(AdInfo info) {
        // Counts as a download ad only with app info and a button interaction of type 1.
        return info.appInfo != null && info.btnInteractionInfo != null && info.btnInteractionInfo.interactionType == 1;
    }

    public static HashMap<String, Object> buildParams(AdInfo info) {
        // Interaction params, plus the bid price added last.
        HashMap<String, Object> params = AdTrackParams.getInteractionParams(info);
        params.put("bid_price", info.bidPrice);
        return params;
    }

    public static Object getAppSize(AdInfo info) {
        // 0L when the ad has no app info.
        return info.appInfo != null ? info.appInfo.appSize : 0L;
    }

    public static String getPackageName(AdInfo info) {
        return info.appInfo != null ? info.appInfo.packageName : null;
    }
}
