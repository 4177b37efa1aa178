/*
 * Sends GET requests on a pool of three daemon threads. It hands the body or the exception back
 * through Callback, posted to the main looper so callers may touch views. read opens the
 * connection, requires status 200, reads the whole body into memory and always disconnects. The
 * executor belongs to each instance, so every HttpDispatcher made starts its own three threads.
 */
package com.valnolix.ads.common.net;

import android.content.Context;

import com.valnolix.ads.common.utils.ThreadUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's HTTP GETs (ad requests, win and loss notices) on its own threads and answers on
 * the main thread.
 */
public final class HttpDispatcher {
    public Context context;
    /**
     * Daemon threads keep nothing alive at process exit. With three threads, a fourth request
     * waits in the queue until one of them finishes.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "valnolix-http");
        thread.setDaemon(true);
        return thread;
    });

    public interface Callback {
        void onSuccess(String body);

        void onFailure(Exception e);
    }

    public HttpDispatcher(Context context) {
        this.context = context;
    }

    /**
     * A null callback sends the request and drops the answer.
     */
    public void get(String url, Callback callback) {
        executor.execute(() -> {
            try {
                String body = read(url);
                if (callback != null) {
                    ThreadUtils2.getMainHandler().post(() -> callback.onSuccess(body));
                }
            } catch (Exception e) {
                if (callback != null) {
                    ThreadUtils2.getMainHandler().post(() -> callback.onFailure(e));
                }
            }
        });
    }

    private static String read(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Any status other than 200, such as 204 or 404, becomes an IOException. It reaches
            // onFailure with a message such as "HTTP 404".
            if (code != 200) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
