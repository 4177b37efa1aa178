/*
 * ApkDownloader posts progress and final labels on the main thread.
 */
package download;

/**
 * Progress of an app download: percent done, and a label for its state.
 */
public interface DownloadProgressCallback {
    void onProgress(int percent);

    void onStatusChanged(String label);
}
