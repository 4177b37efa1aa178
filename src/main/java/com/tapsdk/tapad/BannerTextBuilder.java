/*
 * Picks the banner call-to-action text for a download ad from install state first, then from the
 * presenter's download status.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

/** The call-to-action text for a download ad's state. */
public final class BannerTextBuilder {
    public final Context context;
    public final DownloadPresenter presenter;
    public final AdInfo adInfo;

    public BannerTextBuilder(Context context, DownloadPresenter presenter, AdInfo adInfo) {
        this.context = context;
        this.presenter = presenter;
        this.adInfo = adInfo;
    }

    public String build() {
        // An installed app always gets the open label, whatever the download status. A null
        // appInfo skips this check.
        if (adInfo.appInfo != null && AppInstallChecker.isInstalled(context, adInfo.appInfo.packageName)) {
            return "打开";
        }
        switch (presenter.getDownloadStatus()) {
            case DownloadPresenter.STATUS_DOWNLOADING:
                // A progress of 42 gives "下载中 42%".
                return "下载中 " + presenter.getProgress() + "%";
            case DownloadPresenter.STATUS_COMPLETE:
                return "安装";
            case DownloadPresenter.STATUS_PAUSED:
                return "继续下载";
            case DownloadPresenter.STATUS_FAILED:
                return "重试";
            default:
                // Any status not listed, including one not started, gets the plain download label.
                return "下载";
        }
    }
}
