/*
 * A Runnable that passes raw image bytes, such as a GIF, to ResultCallback.onBytes when run. A
 * null callback is skipped.
 */
package com.valnolix.ads.common.utils;

public final class ByteArrayCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final byte[] bytes;

    public ByteArrayCallbackTask(ResultCallback callback, byte[] bytes) {
        this.callback = callback;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onBytes(bytes);
        }
    }
}
