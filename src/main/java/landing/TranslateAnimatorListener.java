/*
 * The first stage of the enter animation chain. When the preceding animation ends, it animates the
 * video container over 200 ms to scale 1, translationX 0 and translationY startY. It then hands
 * off to SlideInAnimatorListener, which reads startX and startY back from this object.
 */
package landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 动画结束后视频容器缩放复原 */
public final class TranslateAnimatorListener extends AnimatorListenerAdapter {

  public final LandingDownLoadActivity activity;
  public final float startY;
  public final float startX;

  /**
   * The parameter order is startY before startX.
   */
  public TranslateAnimatorListener(LandingDownLoadActivity activity, float startY, float startX) {
    this.activity = activity;
    this.startY = startY;
    this.startX = startX;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    activity.videoContainer.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(startY).setListener(new SlideInAnimatorListener(this)).start();
  }
}
