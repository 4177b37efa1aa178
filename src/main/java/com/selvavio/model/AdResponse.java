/*
 * Holds the ad server's answer to a bid and builds it from JSON by passing the JSONObject's text
 * through Gson into these public fields.
 */
package com.selvavio.model;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * The ADX server's answer to a bid request: code 0 with the ads, or an error code and message.
 */
public class AdResponse {
    public int code;
    public String msg;
    public List<AdItem> ads;

    public static AdResponse parse(JSONObject json) {
        return new Gson().fromJson(json.toString(), AdResponse.class);
    }
}
