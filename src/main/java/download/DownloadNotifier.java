package download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The download's progress notification (id 10001). */
public final class DownloadNotifier {
    public static final int ID = 10001;
    public final NotificationManager notificationManager;
    public final Context context;

    public DownloadNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("stars_download", "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void show(String title, int percent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "stars_download") : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title).setProgress(100, percent, false).setOnlyAlertOnce(true);
        notificationManager.notify(ID, builder.build());
    }
}
