/*
 * Runs when InstallReceiver, built with this listener in InstallClickListener, sees a package
 * added. It marks the install complete and sends the "download_install_success" statistic, with
 * the download URL or "" when there is no model. It then reports the first ad's INSTALLED tracking
 * URLs when ads and URLs are present.
 */
package landing;

import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.open.activity.LandingDownLoadActivity;

import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import download.InstallSuccessCallback;

/** 安装成功：标记并上报数据 */
public final class InstallSuccessListener implements InstallSuccessCallback {

  public final LandingDownLoadActivity activity;

  public InstallSuccessListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.installCompleted = true;
    StatisticsImpl.getInstance()
        .sendBuriedData(
            "download_install_success",
            new BuriedDataBuilder(activity.mediaId, activity.slotId, activity.uuid)
                .setDownloadUrl(activity.downModel != null ? activity.downModel.getUrl() : ""));
    if (AdDataChecks.hasAds(activity.adBean)) {
      if (AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.installedUrls)) {
        AdEventReporter.report(activity.dspType, "INSTALLED", activity.adBean.ads.get(0).tracking.installedUrls);
      }
    }
  }
}
