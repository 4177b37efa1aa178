package download;

public interface DownloadProgressCallback {
    void onProgress(int percent);

    /** The download button's label: 下载应用, 暂停, 继续, 安装. */
    void onStatusChanged(String label);
}
