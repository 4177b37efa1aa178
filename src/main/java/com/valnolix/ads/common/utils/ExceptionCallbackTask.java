/*
 * A Runnable that delivers a load failure to ResultCallback.onError on whatever thread runs it. A
 * null callback is skipped.
 */
package com.valnolix.ads.common.utils;

public final class ExceptionCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final Exception exception;

    public ExceptionCallbackTask(ResultCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
