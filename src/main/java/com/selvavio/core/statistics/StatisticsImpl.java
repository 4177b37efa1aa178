/*
 * Turns a BuriedDataBuilder into one event body and posts it without waiting for an answer. The
 * event is always written to the local log, even when no statistics address is set.
 */
package com.selvavio.core.statistics;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.http.impl.HttpClientFactory;
import com.selvavio.core.http.impl.JsonObjectResponseHandler;
import com.selvavio.open.logging.StarsLog;

import org.json.JSONObject;

/**
 * Sends the SDK's statistics events ("buried data") to the statistics address, when one is set.
 */
public final class StatisticsImpl {
    private static final StatisticsImpl INSTANCE = new StatisticsImpl();

    public static StatisticsImpl getInstance() {
        return INSTANCE;
    }

    public void sendBuriedData(String event, BuriedDataBuilder builder) {
        try {
            // Copies the builder's data through its string form, so the builder is left unchanged.
            // It then adds the event name, the mid (the builder's own, else MEDIA_ID) and the send
            // time in milliseconds.
            JSONObject body = new JSONObject(builder.data.toString()).put("event", event)
                    .put("mid", builder.data.optLong("mid", CoreConstant.MEDIA_ID)).put("time", System.currentTimeMillis());
            StarsLog.d("event " + body);
            String url = CoreConstant.statUrl();
            if (!url.isEmpty()) {
                // Sent with bidRequest false, so no bid headers are added. The answer is ignored,
                // and failures go to the default onFailure, which does nothing.
                HttpClientFactory.getAsyncClient().post(url, body.toString(), false, new JsonObjectResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or sending is logged and not rethrown to the caller.
            StarsLog.e(e, "event " + event);
        }
    }
}
