/*
 * Shows a hand icon anchored at the bottom center and slides it up and back down as a swipe hint.
 * The icon size comes from a styled attribute resolved by name through SharedHolder, and
 * setPhoneSize can replace it later. Each __startAnim call builds a new AnimatorSet on the icon
 * and hands this view to an end listener. A main-thread Handler runs SlideHandlerCallback;
 * __stopAnim cancels both, and __release also sets both to null.
 */
package com.selvavio.open.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvavio.core.util.ResourcesUtils;

import widgetsupport.SlideAnimationEndListener;
import widgetsupport.SlideHandlerCallback;

import java.util.ArrayList;

import app.ads.DensityUtils2;
import app.ads.SharedHolder;

public class StarsSlideView extends FrameLayout {

  public AnimatorSet animatorSet;
  public Handler handler;
  public final ImageView iconView;
  public final int handIconRes;

  public StarsSlideView(@NonNull Context context) {
    this(context, null, 0);
  }

  public StarsSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarsSlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    ArrayList<String> names = new ArrayList<>();
    names.add("stars_rotate_iconSize");
    TypedArray resId = context.obtainStyledAttributes(
        attrs, SharedHolder.instance.resolveAttrIds(context, names)
    );
    // Size in dp, 70 when the attribute is absent.
    int iconSize = resId.getInt(SharedHolder.instance.attrId("stars_rotate_iconSize"), 70);
    resId.recycle();

    handler = new Handler(Looper.getMainLooper(), new SlideHandlerCallback(this));
    handIconRes = ResourcesUtils.getDrawableId(context, "starsad_ic_slide_hand");
    iconView = new ImageView(getContext());
    iconView.setImageResource(handIconRes);
    // Rounded dp-to-px conversion: 70 dp at density 3 gives 210 px, and the width and height are
    // equal.
    int size = (int) (iconSize * context.getResources().getDisplayMetrics().density + 0.5f);
    int height = (int) (iconSize * context.getResources().getDisplayMetrics().density + 0.5f);
    LayoutParams layoutParams = new LayoutParams(size, height);
    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    addView(iconView, layoutParams);
  }

  public final void __release() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
  }

  /**
   * A fixed value of 500 exposed to callers; nothing in this class reads it.
   */
  public int getAnimationDelayTime() {
    return 500;
  }

  public View getInteractionView() {
    return iconView;
  }

  /**
   * Replaces the icon's params with a square of the given size in dp and a fixed gravity.
   */
  public void setPhoneSize(int size) {
    LayoutParams layoutParams = new LayoutParams(
        DensityUtils2.toPx(getContext(), size),
        DensityUtils2.toPx(getContext(), size)
    );
    layoutParams.gravity = 81;
    iconView.setLayoutParams(layoutParams);
  }

  public final void __startAnim() {
    // Drops any running set, so only one set animates the icon at a time.
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
    AnimatorSet set = null;
    View v = getInteractionView();
    if (v != null) {
      AnimatorSet a = new AnimatorSet();
      // The icon rises 160 px in 1000 ms, then drops back in 200 ms.
      ObjectAnimator translateUp = ObjectAnimator.ofFloat(v, "translationY", 0, -160).setDuration(1000);
      ObjectAnimator translateDown = ObjectAnimator.ofFloat(v, "translationY", -160, 0).setDuration(200);
      // An alpha tween from 1 to 1 leaves the icon unchanged for 200 ms, a pause that brings the
      // sequence to 1400 ms.
      ObjectAnimator hold = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f).setDuration(200);
      a.playSequentially(
          translateUp,
          translateDown,
          hold
      );
      set = a;
    }
    animatorSet = set;
    if (animatorSet != null) {
      animatorSet.addListener(new SlideAnimationEndListener(this));
      animatorSet.start();
    }
  }

  /**
   * Keeps both objects, so __startAnim can rebuild the animation afterwards.
   */
  public final void __stopAnim() {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }
}
