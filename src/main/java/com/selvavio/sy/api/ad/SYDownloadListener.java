/*
 * Callback contract for the progress of a download, plus a no-op base class,
 * SYDownloadListenerWrapper, that callers extend so they only handle the events they need.
 * SYNativeAd keeps one through setDownloadListener.
 */
package com.selvavio.sy.api.ad;

/**
 * Progress of the app download an ad's click starts.
 */
public interface SYDownloadListener {
    void onDownloadStart();

    /**
     * downloadSize counts toward totalSize, so 512 of 2048 means a quarter is done; longs keep
     * large totals from overflowing.
     */
    void onDownloadUpdate(long downloadSize, long totalSize);

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadCompleted();

    void onInstalled();

    /** Ignores every event; override the ones wanted. */
    class SYDownloadListenerWrapper implements SYDownloadListener {
        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadUpdate(long downloadSize, long totalSize) {
        }

        @Override
        public void onDownloadPaused() {
        }

        @Override
        public void onDownloadFailed() {
        }

        @Override
        public void onDownloadCompleted() {
        }

        @Override
        public void onInstalled() {
        }
    }
}
