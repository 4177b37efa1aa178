package com.selvavio.core.http.impl;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.ConfigBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * HTTP client of the Stars SDKs.
 */
public interface IHttpClient {
    /** Adds the SDK's headers to the bid requests this client posts. */
    void addBidHeader();

    /**
     * The body of a bid request for the slot, or null when the slot id is unusable; the slot's
     * config (from initConfigs, else the default) is added to slotConfigs.
     */
    JSONObject builderBidRequest(AdSlot adSlot, Map<Long, ConfigBean.SlotConfigBean> initConfigs, ArrayList<ConfigBean.SlotConfigBean> slotConfigs);

    /**
     * Posts a JSON body; the answer (a JSON object) or the failure reaches the handler on the main
     * thread. bidRequest marks an ad bid request.
     */
    void post(String url, String body, boolean bidRequest, JsonObjectResponseHandler handler);
}
