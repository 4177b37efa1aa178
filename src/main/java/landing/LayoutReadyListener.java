/*
 * A one-shot pre-draw hook on the video container. It removes itself first, so playEnterAnimation
 * runs only once, and returns true so the frame still draws.
 */
package landing;

import android.view.ViewTreeObserver;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 首次绘制前移除监听并播放入场动画 */
public final class LayoutReadyListener implements ViewTreeObserver.OnPreDrawListener {

  public final LandingDownLoadActivity activity;

  public LayoutReadyListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    activity.videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
    activity.playEnterAnimation();
    return true;
  }
}
