/*
 * A click handler that only asks the landing activity's video view to retry playback.
 */
package landing;

import android.view.View;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 重试播放视频 */
public final class RetryClickListener implements View.OnClickListener {

  public final LandingDownLoadActivity activity;

  public RetryClickListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.videoView.retry();
  }
}
