/*
 * Process-wide singleton that posts event records to the server's /v1/event path unless enabled is
 * switched off.
 */
package com.tapsdk.tapad;

import java.util.HashMap;

/** Sends SDK observability events (downloads, clicks) to the ad server when enabled. */
public final class ObservabilityManager {
    private static final ObservabilityManager INSTANCE = new ObservabilityManager();

    public volatile boolean enabled = true;

    public static ObservabilityManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String id, HashMap<String, Object> params) {
        if (!enabled) return;
        // Copies params so the caller's map stays unchanged. Any "event" key already in params is
        // overwritten by id.
        HashMap<String, Object> body = new HashMap<>(params);
        body.put("event", id);
        AdApi.post("/v1/event", body, null);
    }
}
