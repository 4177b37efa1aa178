/*
 * Sends requests to the ad server and hands each outcome back on the main thread. client() builds
 * one shared OkHttp client the first time it is called. post() turns a map into JSON text and
 * sends it to the base address plus a path, and get() sends a GET to a full URL with no callback.
 * Both go through enqueue, which reads the timeout for each call and turns any failed or bodyless
 * response into an IOException carrying the status code.
 */
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests to the ad server (base address: {@link TapAdManager#baseUrl()}). Each carries the UA of
 * {@link UserAgentHelper}; bodies are encrypted by {@link EncryptionInterceptor}.
 */
final class AdApi {
    /**
     * Exactly one argument is non-null. A body arrives with a null error, and a failure arrives
     * with a null body. It is always called on the main thread.
     */
    interface Answer {
        void onAnswer(@Nullable String body, @Nullable IOException error);
    }

    static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * The method is synchronized so that two threads calling it first do not build two clients.
     * The AES key and both interceptors are fixed when this first call builds the client.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request r = chain.request();
                        String ua = UserAgentHelper.InstanceHolder.INSTANCE.getUserAgent(r.url().toString());
                        // An empty user agent leaves the request unchanged, so OkHttp's default
                        // User-Agent header stays.
                        return chain.proceed(TextUtils.isEmpty(ua) ? r : r.newBuilder().header("User-Agent", ua).build());
                    })
                    .addInterceptor(new EncryptionInterceptor(new AesEncryptor(TapAdManager.aesKey())))
                    .build();
        }
        return client;
    }

    static void post(String path, Map<String, Object> body, @Nullable Answer answer) {
        Request request = new Request.Builder().url(TapAdManager.baseUrl() + path)
                .post(RequestBody.create(MediaTypes.TEXT, GSON.toJson(body))).build();
        enqueue(request, answer);
    }

    /**
     * Callers use this to deliver results on the main thread even when no network call was made,
     * for example when they reject input before sending.
     */
    static void postMain(Runnable r) {
        MAIN.post(r);
    }

    /**
     * The request is fire-and-forget: no Answer is given, so the response text is read and then
     * dropped.
     */
    static void get(String url) {
        enqueue(new Request.Builder().url(url).build(), null);
    }

    private static void enqueue(Request request, @Nullable Answer answer) {
        // The timeout is read per call: the server's config may change it.
        OkHttpClient timed = client().newBuilder().callTimeout(TimeUtil.getConfigTimeout(), TimeUnit.MILLISECONDS).build();
        timed.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (answer != null) {
                    MAIN.post(() -> answer.onAnswer(null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                // The try-with-resources block closes the body even when it is not read, which
                // frees the connection.
                try (ResponseBody body = response.body()) {
                    text = response.isSuccessful() && body != null ? body.string() : null;
                }
                // A 404 becomes "HTTP 404". A 200 with no body also becomes an error, "HTTP 200".
                IOException error = text == null ? new IOException("HTTP " + response.code()) : null;
                if (answer != null) {
                    MAIN.post(() -> answer.onAnswer(text, error));
                }
            }
        });
    }
}
