/*
 * A singleton that turns an AdErrorLog into an upload: push lets the log fill its own map, then
 * passes that map to LogUploader, keyed by request id.
 */
package com.seldenix.ssp.ad.core.log;

import android.text.TextUtils;

import com.seldenix.ssp.ad.net.DownloadCallback;
import com.seldenix.ssp.ad.upload.LogUploader;
import com.seldenix.ssp.ad.utils.AdDebugLog;

public final class AdLogger {

    private static AdLogger instance = new AdLogger();

    public static AdLogger getInstance() {
        return instance;
    }

    public final void push(AdErrorLog log) {
        if (log == null) return;
        // report has to run first because it is what fills allData; pushing the same log twice
        // runs it again and records APM a second time.
        log.report();
        // Logs with a null or empty request id, such as those from createErrorLog, are grouped
        // under SDK_INIT.
        String reqId = TextUtils.isEmpty(log.uuid) ? "SDK_INIT" : log.uuid;
        AdDebugLog.debug("SDKLog", "push log     : " + log);
        LogUploader.getInstance().upload(
                reqId,
                log.allData,
                new DownloadCallback() {
                    // 上报结果无需处理
                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }
                }
        );
    }
}
