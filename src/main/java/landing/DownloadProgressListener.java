/*
 * Copies download progress and status text to three controls: the main button, the floating button
 * and the operate action. All three stay showing the same state.
 */
package landing;

import android.text.TextUtils;
import android.view.View;

import com.selvavio.open.activity.LandingDownLoadActivity;

import download.DownloadProgressCallback;

/** 下载进度 & 状态回调 */
public final class DownloadProgressListener implements DownloadProgressCallback {

  public final LandingDownLoadActivity activity;

  public DownloadProgressListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgress(int progress) {
    activity.downButton.setProgress(progress);
    activity.floatDownButton.setProgress(progress);
    activity.landOperateAction.setProgress(progress);
  }

  @Override
  public void onStatusChanged(String status) {
    activity.downButton.setText(status);
    activity.floatDownButton.setText(status);
    activity.landOperateAction.setText(status);
    // Only the statuses "继续" (continue) and "安装" (install) show both delete buttons; any other
    // status, including null, hides them.
    if (TextUtils.equals("继续", status) || TextUtils.equals("安装", status)) {
      activity.deleteButton.setVisibility(View.VISIBLE);
      activity.floatDelete.setVisibility(View.VISIBLE);
    } else {
      activity.deleteButton.setVisibility(View.GONE);
      activity.floatDelete.setVisibility(View.GONE);
    }
  }
}
