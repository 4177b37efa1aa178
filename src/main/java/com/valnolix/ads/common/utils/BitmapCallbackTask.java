/*
 * A Runnable that hands a decoded bitmap to ResultCallback.onBitmap when run, for posting to the
 * thread that should receive it. A null callback makes it do nothing.
 */
package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;

public final class BitmapCallbackTask implements Runnable {
    public final Bitmap bitmap;
    public final ResultCallback callback;

    public BitmapCallbackTask(Bitmap bitmap, ResultCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onBitmap(bitmap);
        }
    }
}
