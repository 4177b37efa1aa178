/*
 * Readable names for DownloadPresenter status codes, e.g. 4 gives PAUSED; any code not listed,
 * such as 1, gives UNKNOWN.
 */
package com.tapsdk.tapad;

public final class DownloadStatusFormatter {
    public static String format(int status) {
        switch (status) {
            case DownloadPresenter.STATUS_IDLE:
                return "IDLE";
            case DownloadPresenter.STATUS_DOWNLOADING:
                return "DOWNLOADING";
            case DownloadPresenter.STATUS_COMPLETE:
                return "COMPLETE";
            case DownloadPresenter.STATUS_PAUSED:
                return "PAUSED";
            case DownloadPresenter.STATUS_FAILED:
                return "FAILED";
            default:
                return "UNKNOWN";
        }
    }
}
