/*
 * Resets the landing page's download. When apkPath is set, it deletes the downloaded file and its
 * database record. It then sets all three controls to "下载应用" (download app) at progress 100 and
 * installs a fresh zeroed DownModel as the controller's current model. Last, it cancels
 * notification 10001 if a notifier exists.
 */
package landing;

import android.text.TextUtils;
import android.view.View;

import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.db.impl.DownModel;
import com.selvavio.open.activity.LandingDownLoadActivity;

import java.io.File;

import app.ads.AdClickHandler;
import download.DownloadNotifier;

/** 下载器：按钮状态重置与删除下载记录 */
public final class DownloadResetClickListener implements View.OnClickListener {

  public final LandingDownLoadActivity activity;
  public final String url;

  public DownloadResetClickListener(LandingDownLoadActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    if (!TextUtils.isEmpty(activity.apkPath)) {
      String path = activity.apkPath;
      // Drops the controller's reference to the old model before its file and record are removed.
      AdClickHandler.controller.currentModel = null;
      File file = new File(path);
      if (file.exists()) {
        file.delete();
      }
      DataHelperFactory.getInstance().delete(path);
    }
    activity.deleteButton.setVisibility(View.GONE);
    activity.floatDelete.setVisibility(View.GONE);
    activity.downButton.setText("下载应用");
    activity.floatDownButton.setText("下载应用");
    activity.landOperateAction.setText("下载应用");
    activity.downButton.setProgress(100);
    activity.floatDownButton.setProgress(100);
    activity.landOperateAction.setProgress(100);
    // The replacement keeps the same path and URL but has zero sizes, zero percent and state -1.
    // It is then published to the controller.
    activity.downModel = new DownModel();
    activity.downModel.setPath(activity.apkPath);
    activity.downModel.setUrl(url);
    activity.downModel.setDownSize(0L);
    activity.downModel.setTotalSize(0L);
    activity.downModel.setPercent(0);
    activity.downModel.setState(-1);
    AdClickHandler.controller.currentModel = activity.downModel;
    DownloadNotifier notifier = activity.downloadReceiver.notifier;
    // The receiver's notifier can be null; the cancel is then skipped.
    if (notifier != null) {
      notifier.notificationManager.cancel(10001);
    }
  }
}
