/*
 * Looks up the system NotificationManager once, so ApkDownloader can post progress under one fixed
 * id; the manager may be null, which ApkDownloader checks.
 */
package download;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The download's notification (id 10001) goes through this manager.
 */
public final class DownloadNotifier {
    public static final int NOTIFICATION_ID = 10001;
    public final NotificationManager notificationManager;

    public DownloadNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
