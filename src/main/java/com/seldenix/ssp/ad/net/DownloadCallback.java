/*
 * Ends a request: onFailure with a code and message, or onSuccess with a result; LogUploader, for
 * one, passes the request id on success.
 */
package com.seldenix.ssp.ad.net;

public interface DownloadCallback {
    void onFailure(int code, String message);

    void onSuccess(Object result);
}
