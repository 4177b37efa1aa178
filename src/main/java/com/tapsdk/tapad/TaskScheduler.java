/*
 * Fetches an image URL over HTTP and decodes it into a Bitmap inside a ResultTask, then routes the
 * TaskResult to the caller's ResultCallback. A decoded bitmap goes to onLoadSuccess; any other
 * outcome goes to onError.
 */
package com.tapsdk.tapad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Loads images off the main thread; answers on the main thread. */
public final class TaskScheduler {
    public interface ResultCallback<T> {
        void onLoadSuccess(T result);

        void onError(Exception e);
    }

    public static void loadBitmap(String url, ResultCallback<Bitmap> callback) {
        new ResultTask<Bitmap>(() -> {
            // Try-with-resources closes the response, and its body stream with it, once decoding
            // ends, whether it succeeded or not.
            try (Response response = AdApi.client().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status, a missing body or bytes that BitmapFactory cannot decode all
                // leave bitmap null, which becomes an IOException result.
                Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                return bitmap != null ? new TaskResult<>(bitmap) : new TaskResult<>(new IOException("no image at " + url));
            }
        }).addSuccessListener(callback::onLoadSuccess)
                .addFailureListener(t -> callback.onError(t instanceof Exception ? (Exception) t : new Exception(t)));
    }
}
