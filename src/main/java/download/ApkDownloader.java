/*
 * Downloads an APK on the SDK's IO pool, appending to a partly written file when the server
 * honours the Range request and starting over otherwise. State lives on the DownModel: toggle sets
 * it to 0 before starting, the loop updates sizes and percent, and finish stores state 1 (paused
 * or failed) or 2 (complete) through DataHelperFactory. The notification and, on the main thread,
 * the callback are told of progress only when the whole percent changes. Pausing works through the
 * volatile pauseRequested flag, read after each buffer is written.
 */
package download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.db.impl.DownModel;
import com.selvavio.core.util.SAExecutorUtils;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.logging.StarsLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.ThreadUtils2;

/**
 * Downloads one APK (resuming a paused one with a Range request), telling the progress callback
 * and the notification; the state is kept in DataHelperFactory.
 */
public final class ApkDownloader {
    public final DownloadNotifier notifier;
    public final DownloadProgressCallback callback;
    public volatile boolean pauseRequested;

    public ApkDownloader(DownloadNotifier notifier, DownloadProgressCallback callback) {
        this.notifier = notifier;
        this.callback = callback;
    }

    /** Starts or resumes the model's download; a running one is paused instead. */
    public void toggle(DownModel model) {
        // State 0 means a download is running, so this toggle only asks the loop to stop and
        // returns; the loop then finishes as paused.
        if (model.getState() == 0) {
            pauseRequested = true;
            return;
        }
        pauseRequested = false;
        model.setState(0);
        callback.onStatusChanged("暂停");
        SAExecutorUtils.getInstance().getIoPool().execute(() -> run(model));
    }

    private void run(DownModel model) {
        File file = new File(model.getPath());
        try {
            file.getParentFile().mkdirs();
            // Bytes already on disk are the resume point, e.g. a 3,145,728-byte partial file asks
            // for bytes=3145728-.
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(model.getUrl()).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // Any answer but 206 is taken as the whole file, so writing restarts at 0, e.g. a 200
            // reply to a Range request truncates the partial file below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            // The content length counts only the bytes still to come, so the kept bytes are added;
            // with an unknown length (-1) and nothing kept the total is -1 and percent stays 0.
            long total = done + connection.getContentLengthLong();
            model.setTotalSize(total);
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Trims the file to the resume point, dropping old bytes when the server restarted
                // from 0.
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 3,000,000 of 12,000,000 bytes gives 25; the multiply is done in
                    // long before the divide, so small fractions do not truncate to 0 early.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    model.setDownSize(done);
                    model.setPercent(percent);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notify(file.getName(), percent);
                        ThreadUtils2.runOnMainThread(() -> callback.onProgress(percent));
                    }
                    // Checked after each write, so a pause stops within one 8 KB buffer and keeps
                    // the written bytes for the next Range resume.
                    if (pauseRequested) {
                        finish(model, 1, "继续");
                        return;
                    }
                }
            }
            // Reached when the stream ends; state 2 marks the file complete.
            finish(model, 2, "安装");
        } catch (Exception e) {
            StarsLog.e(e, "download " + model.getUrl());
            // Any failure keeps the file as written and stores state 1, so a later toggle resumes
            // from its length.
            finish(model, 1, "继续");
        }
    }

    /** The progress notification (DownloadNotifier's id). */
    private void notify(String title, int percent) {
        Context context = SelvaVioSDK.getContext();
        if (context == null || notifier.notificationManager == null) {
            return;
        }
        // Creating a channel whose id already exists leaves it in place, so this can run on every
        // update.
        if (Build.VERSION.SDK_INT >= 26) {
            notifier.notificationManager.createNotificationChannel(new NotificationChannel("stars_download", "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "stars_download") : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title).setProgress(100, percent, false).setOnlyAlertOnce(true);
        // The same id every time, so each update replaces the one notification, and
        // setOnlyAlertOnce keeps the updates silent.
        notifier.notificationManager.notify(DownloadNotifier.NOTIFICATION_ID, builder.build());
    }

    private void finish(DownModel model, int state, String label) {
        model.setState(state);
        DataHelperFactory.getInstance().saveDownload(model);
        // The state is saved on the download thread; only the label is posted to the main thread.
        ThreadUtils2.runOnMainThread(() -> callback.onStatusChanged(label));
    }
}
