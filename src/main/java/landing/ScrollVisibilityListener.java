/*
 * On every scroll change, hides the floating bar while elementText has any on-screen area and
 * shows it otherwise. ButtonVisibilityAnimListener applies the same rule when the enter animation
 * ends.
 */
package landing;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvavio.open.activity.LandingDownLoadActivity;

/** 滚动区域可见性，切换悬浮条显隐 */
public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

  public final LandingDownLoadActivity activity;

  public ScrollVisibilityListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged() {
    View elementText = activity.elementText;
    Rect rect = new Rect();
    // getGlobalVisibleRect returns false when the view is scrolled fully out of sight, so the bar
    // then becomes visible.
    if (elementText.getGlobalVisibleRect(rect) && rect.width() >= 0 && rect.height() >= 0) {
      activity.floatLayout.setVisibility(View.GONE);
      return;
    }
    activity.floatLayout.setVisibility(View.VISIBLE);
  }
}
