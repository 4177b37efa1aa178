/*
 * Runs when the download frame's fade-in ends, the last step of the enter animation chain. It
 * hides the floating bar when elementText has any on-screen area and shows it otherwise, the same
 * rule ScrollVisibilityListener applies on scroll.
 */
package landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 动画结束后按元素可见性切换悬浮条显隐 */
public final class ButtonVisibilityAnimListener extends AnimatorListenerAdapter {

  public final SlideInAnimatorListener parent;

  public ButtonVisibilityAnimListener(SlideInAnimatorListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    LandingDownLoadActivity activity = parent.host.activity;
    View elementText = activity.elementText;
    Rect rect = new Rect();
    // getGlobalVisibleRect returns false when the view is wholly off-screen or clipped away, which
    // selects the VISIBLE branch.
    if (elementText.getGlobalVisibleRect(rect) && rect.width() >= 0 && rect.height() >= 0) {
      activity.floatLayout.setVisibility(View.GONE);
      return;
    }
    activity.floatLayout.setVisibility(View.VISIBLE);
  }
}
