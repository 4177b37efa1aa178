package com.selvavio.core.http.impl;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpClientFactory {
    private static final IHttpClient ASYNC = new AsyncClient();

    private HttpClientFactory() {
    }

    /** A client that sends on a background thread and answers on the main thread. */
    public static IHttpClient getAsyncClient() {
        return ASYNC;
    }

    static final class AsyncClient implements IHttpClient {
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void post(String url, String body, boolean bidRequest, JsonObjectResponseHandler handler) {
            executor.execute(() -> {
                try {
                    JSONObject answer = new JSONObject(send(url, body));
                    main.post(() -> handler.onSuccess(answer));
                } catch (Throwable e) {
                    main.post(() -> handler.onFailure(e));
                }
            });
        }

        private static String send(String url, String body) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new java.io.IOException("HTTP " + status + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    return bytes.toString(StandardCharsets.UTF_8.name());
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
