/*
 * Receives the result of an image load through one of three methods: a bitmap, GIF bytes or a
 * failure.
 */
package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;

/**
 * Result of an ImageLoader request, delivered on the main thread: a decoded bitmap, the raw bytes
 * of a GIF, or the error.
 */
public interface ResultCallback {
    void onBitmap(Bitmap bitmap);

    void onBytes(byte[] bytes);

    void onError(Exception e);
}
