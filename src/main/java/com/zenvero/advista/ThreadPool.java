/*
 * Runs AdVista background work on a shared cached pool of daemon threads. Task is a one-shot JSON
 * POST: start() queues it, run() sends the body and reads the reply, and then success or fail is
 * called. Both callbacks run on the pool thread, not the caller's. Subclasses supply only those
 * two callbacks.
 */
package com.zenvero.advista;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** The SDK's background threads (daemon threads, so they never keep the process alive). */
public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "advista-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * POSTs a JSON body to url on a pool thread and answers on that thread: success with the
     * response's JSON (an empty object for an empty body) on a 2xx status, else fail with the
     * status (-1 when no answer came) and a message.
     */
    public abstract static class Task implements Runnable {
        private final String url;
        private final JSONObject body;

        public Task(String url, JSONObject body) {
            this.url = url;
            this.body = body;
        }

        public abstract void success(JSONObject data);

        public abstract void fail(int code, String msg);

        public void start() {
            execute(this);
        }

        @Override
        public final void run() {
            HttpURLConnection connection = null;
            int code;
            String text;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and each read are limited to five seconds; a timeout lands in the
                // catch as fail(-1, ...).
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                // Any status outside 200–299, such as 404, goes to fail with the status and its
                // reason phrase, and the body is not read.
                if (code < 200 || code > 299) {
                    fail(code, connection.getResponseMessage());
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    // Trimmed so that a body of only whitespace counts as empty.
                    text = bytes.toString("UTF-8").trim();
                }
            } catch (Exception e) {
                fail(-1, e.toString());
                return;
            } finally {
                if (connection != null) {
                    // Runs on every path through the try, so the connection is already closed by
                    // the time the reply is parsed below.
                    connection.disconnect();
                }
            }
            JSONObject data;
            try {
                // An empty body parses as {}, so a 204 reply reaches success with an empty object.
                data = new JSONObject(text.isEmpty() ? "{}" : text);
            } catch (Exception e) {
                // A 2xx reply that is not a JSON object still fails, and keeps its status code.
                fail(code, "bad response: " + e.getMessage());
                return;
            }
            success(data);
        }
    }
}
