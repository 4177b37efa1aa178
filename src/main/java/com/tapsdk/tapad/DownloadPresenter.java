/*
 * Runs one download ad's APK download and its call-to-action. toggle picks the next step from
 * status. start queues download on the IO pool, which streams the response into a .part file,
 * checks pauseRequested before each chunk, and renames the file to trackId.apk when the stream
 * ends. Each later change of status or progress is posted to the main looper, where setStatus and
 * onProgress update the notification and every ReadyView. Once the download is complete, a toggle
 * opens the installed app or hands the APK to the installer through TapAdFileProvider.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a download ad's APK into {@link DownloadManager}'s cache dir, with a notification, and
 * tells its views each change of state (on the main thread).
 */
public final class DownloadPresenter implements DownloadInfoSource {
    /**
     * Values of status. A presenter whose APK is already cached starts at STATUS_COMPLETE; any
     * other starts at STATUS_IDLE.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_FAILED = 5;

    public interface ReadyView {
        void onDownloadStarted();

        void onProgressChanged(int progress);

        void onDownloadFinished();

        void onPaused();

        void onResumed();

        /** The downloaded app is installed. */
        void onReady();
    }

    /** Sent when a download starts: the ad's app is not installed yet. */
    public static final class UninstallEvent {
        public final AdInfo adInfo;

        public UninstallEvent(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /**
     * CopyOnWriteArrayList lets the loops below notify views while views are added or cleared on
     * another thread.
     */
    public final List<ReadyView> listeners = new CopyOnWriteArrayList<>();
    public final Context context;
    public final AdInfo adInfo;
    public final AdType adType;
    /**
     * Brings the IO thread's results back to the main thread, so view and notification updates run
     * there.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    volatile int status = STATUS_IDLE;
    volatile int progress;
    /**
     * toggle sets this during a download, and the IO loop reads it before writing each chunk.
     * start clears it, so an old request cannot pause the next run.
     */
    volatile boolean pauseRequested;
    /**
     * An UninstallEvent sets this. openOrInstall clears it after sending onReady, so each event
     * yields at most one onReady.
     */
    boolean awaitingInstall;
    /**
     * The first start creates this, and later resumes reuse it. setStatus and onProgress are
     * posted only from download, so they run after it exists.
     */
    PendingDownloadNotification notification;

    public DownloadPresenter(Context context, AdInfo adInfo, AdType adType) {
        this.context = context.getApplicationContext();
        this.adInfo = adInfo;
        this.adType = adType;
        // An APK already in the cache makes the presenter start complete at 100%, so the first
        // toggle goes straight to openOrInstall.
        if (AdInstallChecker.hasCachedApk(this.context, adInfo)) {
            status = STATUS_COMPLETE;
            progress = 100;
        }
    }

    /**
     * The path is cacheDir/trackId.apk. download writes a sibling .part file and moves it here
     * only after the whole body has been read.
     */
    static File apkFile(Context context, AdInfo adInfo) {
        return new File(new DownloadManager(context).cacheDir, adInfo.trackId + ".apk");
    }

    public int getDownloadStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public AdInfo getAdInfo(String trackId) {
        // Answers only for this presenter's own trackId; a null trackId never matches.
        return adInfo.trackId != null && adInfo.trackId.equals(trackId) ? adInfo : null;
    }

    @Override
    public AdType getAdType(String trackId) {
        return adType;
    }

    public void handleEvent(Object event) {
        if (event instanceof UninstallEvent) {
            awaitingInstall = true;
            HashMap<String, Object> params = AdTrackParams.getAdParams(null, ((UninstallEvent) event).adInfo, context);
            params.put("track_id", adInfo.trackId);
            ObservabilityManager.getInstance().trackEvent("install_pending", params);
        } else if (event instanceof EmptyDataSource) {
            // Dropping the views stops further callbacks, but a download already running keeps
            // going.
            listeners.clear();
        }
    }

    /** The call-to-action: start, pause, resume, or (when downloaded) open or install the app. */
    public void toggle() {
        // A tap while IDLE or FAILED starts the download. A tap while DOWNLOADING only raises the
        // flag, and the IO loop pauses at its next chunk. A tap while PAUSED resumes, and a tap
        // while COMPLETE opens or installs.
        switch (status) {
            case STATUS_DOWNLOADING:
                pauseRequested = true;
                break;
            case STATUS_PAUSED:
                start(true);
                break;
            case STATUS_COMPLETE:
                openOrInstall();
                break;
            default:
                start(false);
        }
    }

    void start(boolean resumed) {
        // Only the first APK URL is used. Without one, the state becomes FAILED with no view or
        // notification callback.
        String url = adInfo.appInfo != null && adInfo.appInfo.apkUrls != null && !adInfo.appInfo.apkUrls.isEmpty()
                ? adInfo.appInfo.apkUrls.get(0).url : null;
        if (url == null) {
            status = STATUS_FAILED;
            return;
        }
        // The status is set on the caller's thread before the task is queued, so a second toggle
        // in between counts as a pause request, not a second start.
        status = STATUS_DOWNLOADING;
        pauseRequested = false;
        if (notification == null) {
            notification = new PendingDownloadNotification(context, adInfo);
        }
        notification.update(progress, "下载中");
        for (ReadyView view : listeners) {
            if (resumed) {
                view.onResumed();
            } else {
                view.onDownloadStarted();
            }
        }
        // Only a fresh start is tracked as an initiated download; a resume is not.
        if (!resumed) {
            new DownloadTracker(this).trackDownloadInitiated(adInfo.trackId);
        }
        TapThreadPools.ioExecutor.execute(() -> download(url));
    }

    private void download(String url) {
        File target = apkFile(context, adInfo);
        File part = new File(target.getPath() + ".part");
        try (Response response = AdApi.client().newCall(new Request.Builder().url(url).build()).execute()) {
            // A reply without success or without a body becomes an IOException, so it ends in the
            // same FAILED path as a network error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // OkHttp gives -1 when the length is unknown. total is then not positive, and no
            // progress is posted until the download completes.
            long total = response.body().contentLength();
            long done = 0;
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Returning here closes both streams and leaves the partial .part file where
                    // it is.
                    if (pauseRequested) {
                        main.post(() -> setStatus(STATUS_PAUSED));
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, 3,000,000 bytes done of 12,000,000 gives 25. A post is made
                        // only when the whole percentage changes, and the lambda captures pct, not
                        // the field.
                        int pct = (int) (done * 100 / total);
                        if (pct != progress) {
                            progress = pct;
                            main.post(() -> onProgress(pct));
                        }
                    }
                }
            }
            // renameTo reports failure by returning false, so a failed move is raised as an
            // IOException to reach FAILED.
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part);
            }
            main.post(() -> setStatus(STATUS_COMPLETE));
        } catch (IOException e) {
            main.post(() -> setStatus(STATUS_FAILED));
        }
    }

    private void onProgress(int pct) {
        notification.update(pct, "下载中");
        for (ReadyView view : listeners) {
            view.onProgressChanged(pct);
        }
    }

    /**
     * Runs on the main thread. COMPLETE sets progress to 100 and finishes the notification. FAILED
     * resets progress to 0 and PAUSED keeps it. Both reach the views as onPaused, with different
     * notification text.
     */
    private void setStatus(int newStatus) {
        status = newStatus;
        if (newStatus == STATUS_COMPLETE) {
            progress = 100;
            notification.finish("下载完成");
            for (ReadyView view : listeners) {
                view.onDownloadFinished();
            }
        } else {
            progress = newStatus == STATUS_FAILED ? 0 : progress;
            notification.update(progress, newStatus == STATUS_FAILED ? "下载失败" : "已暂停");
            for (ReadyView view : listeners) {
                view.onPaused();
            }
        }
    }

    private void openOrInstall() {
        String pkg = adInfo.appInfo != null ? adInfo.appInfo.packageName : null;
        // An installed package takes priority over the cached APK. The app is launched only if it
        // has a launch intent.
        if (AppInstallChecker.isInstalled(context, pkg)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) {
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            if (awaitingInstall) {
                awaitingInstall = false;
                for (ReadyView view : listeners) {
                    view.onReady();
                }
            }
            return;
        }
        try {
            // The cached APK is shared under the authority packageName + ".tapadprovider", with
            // read permission granted. FLAG_ACTIVITY_NEW_TASK is needed because context is the
            // application context.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(TapAdFileProvider.getUriForFile(context, context.getPackageName() + ".tapadprovider",
                            apkFile(context, adInfo)), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } catch (RuntimeException e) {
            com.tapsdk.tapad.log.TapADLogger.e("install failed", e);
        }
    }
}
