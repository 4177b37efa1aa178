/*
 * Branches on the download button's text. When it reads "安装" (install), the listener re-registers
 * the install receiver and launches the installer for the downloaded file with request code 10001.
 * It then sends the "download_go_to_install" statistic and reports the first ad's INSTALL tracking
 * URLs. Any other text goes to the shared controller's handleClick.
 */
package landing;

import android.content.IntentFilter;
import android.view.View;

import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.receiver.InstallReceiver;
import com.selvavio.open.activity.LandingDownLoadActivity;

import java.io.File;

import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.InstallIntentFactory;
import download.InstallReceiverRegistrar;

/** 安装应用，其他状态交给点击处理 */
public final class InstallClickListener implements View.OnClickListener {

  public final LandingDownLoadActivity activity;

  public InstallClickListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The button text set by DownloadProgressListener doubles as the download state.
    String state = activity.downButton.getText().toString();
    if ("安装".equals(state)) {
      // The receiver is registered before the installer starts, so the package-added broadcast
      // from this install can reach InstallSuccessListener.
      initInstallReceiver();
      activity.startActivityForResult(
          InstallIntentFactory.create(new File(activity.downModel.getPath()), activity),
          10001);
      // The URL falls back to "" when downModel is null.
      StatisticsImpl.getInstance()
          .sendBuriedData(
              "download_go_to_install",
              new BuriedDataBuilder(activity.mediaId, activity.slotId, activity.uuid)
                  .setDownloadUrl(activity.downModel != null ? activity.downModel.getUrl() : ""));
      // hasAds is checked first, so ads.get(0) is reached only when ads are present.
      if (AdDataChecks.hasAds(activity.adBean)) {
        if (AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.installUrls)) {
          AdEventReporter.report(activity.dspType, "INSTALL", activity.adBean.ads.get(0).tracking.installUrls);
        }
      }
      return;
    }
    AdClickHandler.controller.handleClick(
        activity, activity.adBean, activity.mediaId, activity.slotId, activity.uuid, null);
  }

  // Re-registers the package-added receiver that reports a finished install.
  private void initInstallReceiver() {
    // A previous registrar's receiver is unregistered and its field nulled, so repeated install
    // taps do not leave several receivers registered.
    InstallReceiverRegistrar oldRegistrar = activity.installReceiver;
    if (oldRegistrar != null) {
      InstallReceiver oldReceiver = oldRegistrar.receiver;
      if (oldReceiver != null) {
        oldRegistrar.context.unregisterReceiver(oldReceiver);
        oldRegistrar.receiver = null;
      }
      // installCompleted is reset only when an earlier registrar existed.
      activity.installCompleted = false;
    }
    InstallReceiverRegistrar registrar = new InstallReceiverRegistrar(activity);
    activity.installReceiver = registrar;
    InstallSuccessListener listener = new InstallSuccessListener(activity);
    if (registrar.receiver == null) {
      IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
      // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter must declare that scheme
      // to match them.
      filter.addDataScheme("package");
      activity.registerReceiver(registrar.receiver = new InstallReceiver(listener), filter);
    }
  }
}
