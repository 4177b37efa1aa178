/*
 * Collects the key-value pairs of one ad event through chainable setters. toMap() hands out a
 * copy, and subclasses can call checkRequired to demand keys before sending.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/** Parameters of one tracked ad event. */
public class AdEventParams {
    protected final HashMap<String, Object> params = new HashMap<>();

    public AdEventParams setAdType(AdType adType) {
        // The enum constant's name is stored, for example "BannerAd".
        return putIfNotNull(adType == null ? null : adType.name(), "ad_type");
    }

    public AdEventParams setTrackId(String trackId) {
        return putIfNotNull(trackId, "track_id");
    }

    public AdEventParams setRequestId(String requestId) {
        return putIfNotNull(requestId, "request_id");
    }

    /**
     * The value comes before the key. A null value leaves any existing entry for that key in
     * place.
     */
    public AdEventParams putIfNotNull(Object value, String key) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public AdEventParams putAll(Map<String, Object> map) {
        if (map != null) {
            // Unlike putIfNotNull, this copies null values too and overwrites keys that are
            // already set.
            params.putAll(map);
        }
        return this;
    }

    public HashMap<String, Object> toMap() {
        // It returns a copy, so a caller that edits the map does not change this event.
        return new HashMap<>(params);
    }

    protected void checkRequired(String... keys) {
        for (String key : keys) {
            // Only presence is checked: a key stored with a null value through putAll counts as
            // present. The first missing key throws.
            if (!params.containsKey(key)) {
                throw new IllegalStateException("missing event parameter " + key);
            }
        }
    }
}
