/*
 * Receives the icon loaded in the background for a download notification. When a bitmap arrives,
 * it puts the bitmap into the owner's notification and posts that notification again; load errors
 * are ignored.
 */
package com.tapsdk.tapad;

import android.graphics.Bitmap;

/**
 * 下载通知图标加载回调
 */
public final class DownloadNotificationCallback implements TaskScheduler.ResultCallback<Bitmap> {
    public final PendingDownloadNotification owner;

    public DownloadNotificationCallback(PendingDownloadNotification owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {

        if (bitmap != null) {
            // A custom layout gets the bitmap in its icon view; otherwise the bitmap becomes the
            // builder's large icon.
            if (owner.useCustomView) {
                owner.remoteViews.setImageViewBitmap(R.id.tv_icon, bitmap);
            } else {
                owner.notificationBuilder.setLargeIcon(bitmap);
            }

            // The notification is posted again only if the owner's id is still among the values of
            // the shared notificationIds map. A null bitmap changes nothing.
            if (PendingDownloadNotification.notificationIds.containsValue(owner.notifyId)) {
                owner.notificationManager.notify(owner.notifyId, owner.notificationBuilder.build());
            }
        }
    }

    @Override
    public final void onError(Exception e) {   }


}
