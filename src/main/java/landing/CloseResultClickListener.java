/*
 * Handles a click the same way as the back listener: stops playback, returns RESULT_OK with the
 * position under "currentPosition", and finishes.
 */
package landing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 结束页面并返回当前播放位置 */
public final class CloseResultClickListener implements View.OnClickListener {

  public final LandingDownLoadActivity activity;

  public CloseResultClickListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.videoView.stopPlayback(false);
    Intent intent = new Intent();
    intent.putExtra("currentPosition", activity.videoView.getCurrentPosition());
    activity.setResult(Activity.RESULT_OK, intent);
    // finish() comes after setResult, so the position set on the line above reaches the caller.
    activity.finish();
  }
}
