/*
 * Plain holder for one ad, built from the server's JSON by fromJson; all of its fields stay public
 * and mutable.
 */
package com.valnolix.ads.core.modle;

import org.json.JSONObject;

/**
 * One ad as the ad server answers it. The notice URLs carry ${AUCTION_PRICE} (and the loss URL
 * ${AUCTION_LOSS}) for the SDK to fill in.
 */
public final class AdRecord {
    public String id;
    public String creativeId;
    public String title;
    public String imageUrl;
    public String videoUrl;
    public String landingUrl;
    public double ecpm;
    /** Countdown of the ad in seconds. */
    public int duration;
    public long expireAt;
    public String winUrl;
    public String lossUrl;

    /**
     * Missing string keys come back from optString as empty strings, never null. Missing numbers
     * fall back to an ecpm of 0, a duration of 5 seconds and an expiry of 1800 seconds.
     */
    public static AdRecord fromJson(JSONObject json) {
        AdRecord r = new AdRecord();
        r.id = json.optString("id");
        r.creativeId = json.optString("creativeId");
        r.title = json.optString("title");
        r.imageUrl = json.optString("imageUrl");
        r.videoUrl = json.optString("videoUrl");
        r.landingUrl = json.optString("landingUrl");
        r.ecpm = json.optDouble("ecpm", 0);
        r.duration = json.optInt("duration", 5);
        // expireAt is absolute wall-clock milliseconds: with expireSeconds 600 parsed at time T,
        // it is T + 600000.
        r.expireAt = System.currentTimeMillis() + json.optLong("expireSeconds", 1800) * 1000;
        r.winUrl = json.optString("winUrl");
        r.lossUrl = json.optString("lossUrl");
        return r;
    }
}
