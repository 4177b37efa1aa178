/*
 * Builds and updates one download notification with a custom RemoteViews layout, keyed by the ad's
 * track id. The constructor registers the track in notificationIds and starts loading the app
 * icon. update redraws the state text and progress bar, and posts only while the track is
 * registered. finish posts a final 100% update and then unregisters the track.
 */
package com.tapsdk.tapad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The notification of one APK download: app icon, name, state and progress. */
public final class PendingDownloadNotification {
    static final String CHANNEL = "tapad_download";
    /** Track id to notification id, while the notification is live. */
    public static final Map<String, Integer> notificationIds = new ConcurrentHashMap<>();

    public final boolean useCustomView = true;
    public final RemoteViews remoteViews;
    public final Notification.Builder notificationBuilder;
    public final int notifyId;
    public final NotificationManager notificationManager;
    final String trackId;

    public PendingDownloadNotification(Context context, AdInfo adInfo) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        trackId = adInfo.trackId;
        // Derived from the track id's hash, so the same track always reuses one notification slot.
        notifyId = String.valueOf(trackId).hashCode();
        // From API 26 a channel is required. Creating the same channel id again on later downloads
        // adds no second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(context, CHANNEL);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.tapad_download_notification);
        // The app name is used when known; otherwise the ad title is used.
        String name = adInfo.appInfo != null && adInfo.appInfo.appName != null ? adInfo.appInfo.appName : adInfo.title;
        remoteViews.setTextViewText(R.id.tv_title, name);
        // setOnlyAlertOnce stops frequent progress reposts from alerting each time.
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download).setCustomContentView(remoteViews).setOnlyAlertOnce(true);
        notificationIds.put(trackId, notifyId);
        if (adInfo.appInfo != null && adInfo.appInfo.iconUrl != null) {
            // The icon loads asynchronously, and DownloadNotificationCallback is given this
            // notification so it can apply the icon.
            TaskScheduler.loadBitmap(adInfo.appInfo.iconUrl, new DownloadNotificationCallback(this));
        }
    }

    public void update(int progress, String state) {
        remoteViews.setTextViewText(R.id.tv_state, state + " " + progress + "%");
        remoteViews.setProgressBar(R.id.pb_progress, 100, progress, false);
        // After finish has unregistered the track, later calls still change the views but post
        // nothing.
        if (notificationIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, notificationBuilder.build());
        }
    }

    public void finish(String state) {
        update(100, state);
        notificationIds.remove(trackId);
    }
}
