/*
 * Download listener whose callbacks all do nothing. NativeAd2 sets it on each loaded native ad, so
 * download start, progress, pause, failure, completion and install events from the SDK are
 * accepted and ignored.
 */
package ads.adapter;

import com.selvavio.sy.api.ad.SYDownloadListener;

public final class SilentDownloadListener extends SYDownloadListener.SYDownloadListenerWrapper {
    // do nothing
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
