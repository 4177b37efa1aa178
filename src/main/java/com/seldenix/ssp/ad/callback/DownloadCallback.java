/*
 * Download outcome; VideoCache passes the cached File as result, or -1 with the error message.
 */
package com.seldenix.ssp.ad.callback;

public interface DownloadCallback {
    void onFailure(int code, String message);

    void onSuccess(Object result);
}
