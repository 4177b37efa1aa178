/*
 * Provides one shared HTTP client for the SDK. The client builds bid request JSON from an AdSlot
 * and records each slot's config. It posts JSON bodies on a cached thread pool and delivers the
 * parsed answer, or the failure, through a main-thread Handler. Bid requests also carry headers
 * that addBidHeader fills; that call must come after CoreConstant.MEDIA_ID is set, because it
 * copies the value at the time of the call.
 */
package com.selvavio.core.http.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.ConfigBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpClientFactory {
    /**
     * Created when the class loads; AsyncClient builds its main-looper Handler at that point.
     */
    private static final IHttpClient ASYNC = new AsyncClient();
    public static final String SDK_VERSION = "1.0.0";
    /** Load timeout (ms) of a slot that has no config. */
    public static final int DEFAULT_TIMEOUT = 5000;

    private HttpClientFactory() {
    }

    /** A client that sends on a background thread and answers on the main thread. */
    public static IHttpClient getAsyncClient() {
        return ASYNC;
    }

    static final class AsyncClient implements IHttpClient {
        private final ExecutorService executor = Executors.newCachedThreadPool();
        /**
         * Posts callbacks onto the main thread, so handlers can touch views.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * A concurrent map because addBidHeader and pool threads in send may use it at the same
         * time. It stays empty until addBidHeader runs, so bid requests sent before that carry
         * none of these headers.
         */
        private final Map<String, String> bidHeaders = new ConcurrentHashMap<>();

        @Override
        public void addBidHeader() {
            bidHeaders.put("X-Stars-Sdk", SDK_VERSION);
            // Copies MEDIA_ID as it is now; if the id changes later, addBidHeader has to be called
            // again.
            bidHeaders.put("X-Stars-Mid", String.valueOf(CoreConstant.MEDIA_ID));
        }

        @Override
        public JSONObject builderBidRequest(AdSlot adSlot, Map<Long, ConfigBean.SlotConfigBean> initConfigs, ArrayList<ConfigBean.SlotConfigBean> slotConfigs) {
            // A null slot or a non-positive slot id returns null and adds no config.
            if (adSlot == null || adSlot.getSlotId() <= 0) {
                return null;
            }
            ConfigBean.SlotConfigBean config = initConfigs == null ? null : initConfigs.get(adSlot.getSlotId());
            // Adds exactly one config for each valid slot, before the JSON is built, so the config
            // stays in the list even if building fails and null is returned.
            slotConfigs.add(config != null ? config : new ConfigBean.SlotConfigBean(adSlot.getSlotId(), DEFAULT_TIMEOUT, 0));
            try {
                // A null uuid makes put drop the key, so the body then has no uuid field.
                return new JSONObject().put("mid", adSlot.getMid()).put("slotId", adSlot.getSlotId())
                        .put("uuid", adSlot.getUuid()).put("adType", adSlot.getAdType())
                        .put("os", "android").put("osVersion", Build.VERSION.SDK_INT).put("model", Build.MODEL);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void post(String url, String body, boolean bidRequest, JsonObjectResponseHandler handler) {
            executor.execute(() -> {
                try {
                    // A body that isn't a JSON object throws here and reaches onFailure in the
                    // same way a network error does.
                    JSONObject answer = new JSONObject(send(url, body, bidRequest));
                    main.post(() -> handler.onSuccess(answer));
                } catch (Throwable e) {
                    main.post(() -> handler.onFailure(e));
                }
            });
        }

        private String send(String url, String body, boolean bidRequest) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Ten seconds each for connecting and for reading, separate from any slot's load
                // timeout.
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (bidRequest) {
                    for (Map.Entry<String, String> header : bidHeaders.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Any status outside 200 to 299, such as 404 or 500, becomes an IOException that
                // is passed to onFailure.
                if (status / 100 != 2) {
                    throw new java.io.IOException("HTTP " + status + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, and the > 0 test also ends the
                    // loop on a zero-length read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    // Decoded as UTF-8 whatever charset the response declares.
                    return bytes.toString(StandardCharsets.UTF_8.name());
                }
            } finally {
                // Runs on both success and failure, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
