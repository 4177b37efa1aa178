/*
 * Posts a log record to the ad server on the SDK thread pool and reports the outcome to the
 * caller's DownloadCallback.
 */
package com.seldenix.ssp.ad.upload;

import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DownloadCallback;

import java.util.HashMap;
import java.util.Map;

/** Sends SDK log records to the ad server, off the main thread. */
public final class LogUploader {
    private static final LogUploader instance = new LogUploader();

    public static LogUploader getInstance() {
        return instance;
    }

    public void upload(String reqId, Map<String, Object> data, DownloadCallback callback) {
        // The data is copied before the hand-off, so later changes to the caller's map do not
        // change what is sent.
        Map<String, Object> record = new HashMap<>(data);
        SDKThreadDispatcher.getInstance().getPool().execute(() -> {
            try {
                AdServer.log(reqId, record);
                // On success the request id is passed back as the result.
                callback.onSuccess(reqId);
            } catch (Exception e) {
                // Any exception becomes code -1 with the exception's message, which may be null;
                // both callbacks run on the pool thread, not on the caller's.
                callback.onFailure(-1, e.getMessage());
            }
        });
    }
}
