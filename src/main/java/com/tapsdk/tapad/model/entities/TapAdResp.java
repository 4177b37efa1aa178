/*
 * Models the ad server's response decoded from JSON: a status code and message, the ads each
 * wrapped in an AdObject, and an optional config map.
 */
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.BaseEntity;

import java.util.List;
import java.util.Map;

/** The ad server's answer: code 0 with ads, or an error code and message. */
public class TapAdResp extends BaseEntity {
    public int code;
    public String msg;
    public List<AdObject> ads;
    /** Remote settings (e.g. browser_ua_enable, timeout), may be absent. */
    public Map<String, Object> config;

    public static class AdObject {
        /**
         * A wrapper that holds the ad under its own key.
         */
        public AdInfo adInfo;
    }
}
