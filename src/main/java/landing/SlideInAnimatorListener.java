/*
 * The second stage of the enter animation chain, run when TranslateAnimatorListener's 200 ms
 * container animation ends. It shows the download frame, places the root layout at the host's
 * start offset and zeroes the container's translation. It then slides the root back to 0 and fades
 * the frame in over 500 ms, with ButtonVisibilityAnimListener as the final stage.
 */
package landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** 动画结束后视图归位并淡入下载区域 */
public final class SlideInAnimatorListener extends AnimatorListenerAdapter {

  public final TranslateAnimatorListener host;

  public SlideInAnimatorListener(TranslateAnimatorListener host) {
    this.host = host;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    host.activity.downloadFrame.setVisibility(View.VISIBLE);
    // The root jumps to the start offset and is then animated to 0. With startY=400, it slides
    // from 400 px to 0 over 500 ms.
    host.activity.rootLayout.setTranslationX(host.startX);
    host.activity.rootLayout.setTranslationY(host.startY);
    host.activity.videoContainer.setTranslationX(0);
    host.activity.videoContainer.setTranslationY(0);
    // Only playType 0 hides the video container at this point.
    if (host.activity.playType == 0) {
      host.activity.videoContainer.setVisibility(View.GONE);
    }
    host.activity.rootLayout.animate().translationX(0).translationY(0).setDuration(500L).start();
    host.activity.downloadFrame
        .animate()
        .alpha(1.0f)
        .setDuration(500L)
        .setListener(new ButtonVisibilityAnimListener(this))
        .start();
  }
}
