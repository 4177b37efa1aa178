/*
 * Draws a round badge behind a centered ImageView that holds a hand or phone icon, and rocks that
 * icon with a rotation animation. Styled attributes, resolved by name through SharedHolder, set
 * the icon spacing and whether the circles are drawn. imageStyle links three places: setImageStyle
 * picks the drawable, __startAnim picks the easing curve, and dispatchDraw adds an inner ring for
 * style 2. __stopAnim cancels the Handler's messages and the AnimatorSet but keeps both objects,
 * while __release cancels and nulls them.
 */
package com.selvavio.open.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.selvavio.core.util.ResourcesUtils;

import widgetsupport.ShakeAnimationEndListener;
import widgetsupport.ShakeHandlerCallback;

import java.util.ArrayList;

import app.ads.DensityUtils2;
import app.ads.SharedHolder;

public class StarsShakeView extends FrameLayout {
  /**
   * Runs ShakeHandlerCallback on the main looper; __release sets it to null.
   */
  public Handler handler;
  public AnimatorSet animatorSet;
  public final Context context;
  public final ImageView iconView;
  public final float outerStrokeWidth;
  public final int outerCircleColor;
  public final int bgCircleColor;
  public int imageStyle;
  public final boolean drawCircle;
  public final int innerCircleColor;
  public final float innerStrokeWidth;
  public final float innerInset;
  public final int handIconRes;
  /**
   * Gap in dp between the icon and the view edge; 0 or less leaves the icon at match-parent size.
   */
  public int iconSpacing;
  /**
   * One Paint is reused for every circle; each setter resets it first so no earlier style carries
   * into the next circle.
   */
  public final Paint paint = new Paint();

  public StarsShakeView(Context context) {
    this(context, null, 0);
  }

  public StarsShakeView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarsShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ArrayList<String> names = new ArrayList<>();
    names.add("stars_shake_iconSpacing");
    names.add("stars_shake_isDrawCircle");
    TypedArray resId = context.obtainStyledAttributes(
        attrs, SharedHolder.instance.resolveAttrIds(context, names)
    );
    // Attribute ids come from the resolved name list; the defaults are 0 spacing and circles
    // drawn.
    iconSpacing = resId.getInt(SharedHolder.instance.attrId("stars_shake_iconSpacing"), 0);
    drawCircle = resId.getBoolean(SharedHolder.instance.attrId("stars_shake_isDrawCircle"), true);
    resId.recycle();
    handler = new Handler(Looper.getMainLooper(), new ShakeHandlerCallback(this));
    this.context = context;
    outerStrokeWidth = 1;
    outerCircleColor = Color.parseColor("#4DFFFFFF");
    bgCircleColor = Color.parseColor("#66000000");
    imageStyle = 1;
    innerCircleColor = Color.parseColor("#B3FFFFFF");
    innerStrokeWidth = 1;
    // 10 dp rounded to pixels, for example 30 px at density 3; it pulls the inner ring in from the
    // outer radius.
    int inset = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    // Starts with the hand drawable, matching imageStyle 1 set above.
    handIconRes = ResourcesUtils.getDrawableId(context, "starsad_ic_shake_hand");
    innerInset = inset;
    iconView = new ImageView(getContext());
    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    LayoutParams layoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    );
    layoutParams.gravity = Gravity.CENTER;
    addView(iconView, layoutParams);
    iconView.setImageResource(handIconRes);
  }

  private void setBgCirclePaint(Paint bgCirclePaint) {
    bgCirclePaint.reset();
    bgCirclePaint.setStyle(Paint.Style.FILL);
    bgCirclePaint.setColor(bgCircleColor);
    bgCirclePaint.setAntiAlias(true);
  }

  private void setIconDrawableRes(int iconDrawableRes) {
    iconView.setImageResource(iconDrawableRes);
  }

  private void setInnerCirclePaint(Paint paint) {
    paint.reset();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(innerStrokeWidth);
    paint.setColor(innerCircleColor);
    paint.setAntiAlias(true);
  }

  private void setOuterCirclePaint(Paint mPaintOuterCircle) {
    mPaintOuterCircle.reset();
    mPaintOuterCircle.setStyle(Paint.Style.STROKE);
    mPaintOuterCircle.setStrokeWidth(outerStrokeWidth);
    mPaintOuterCircle.setColor(outerCircleColor);
    mPaintOuterCircle.setAntiAlias(true);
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

  public final void __startAnim() {
    // Cancels any running set, so two sets never drive the rotation at once.
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
    ImageView view = iconView;
    AnimatorSet set = null;
    if (view != null) {
      Interpolator interpolator;
      // Style 1's curve has a steep initial slope; the other curve has a first control point at y
      // 0, so it starts flat.
      if (imageStyle == 1) {
        interpolator = PathInterpolatorCompat.create(
            0.22f, 0.59f, 0.36f, 1.0f
        );
      } else {
        interpolator = PathInterpolatorCompat.create(
            0.33f, 0.0f, 0.36f, 1.0f
        );
      }
      AnimatorSet a = new AnimatorSet();
      Interpolator ip = interpolator == null ? PathInterpolatorCompat.create(
          0.22f, 0.59f, 0.36f, 1.0f
      ) : interpolator;
      // A 300 ms alpha tween from 1 to 1 changes nothing visible and acts as a pause before the
      // rocking.
      ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f).setDuration(300);
      // The rotation goes 0, 16, -16, 16, -16, 0 degrees, and with the pause the whole sequence
      // lasts 1100 ms. Only the two swings to -16 get the easing curve; the others use the default
      // interpolator.
      ObjectAnimator rotate_00 = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 16.0f).setDuration(100);
      ObjectAnimator rotate_01 = ObjectAnimator.ofFloat(view, "rotation", 16.0f, -16.0f).setDuration(200);
      rotate_01.setInterpolator(ip);
      ObjectAnimator rotate_02 = ObjectAnimator.ofFloat(view, "rotation", -16.0f, 16.0f).setDuration(200);
      ObjectAnimator rotate_03 = ObjectAnimator.ofFloat(view, "rotation", 16.0f, -16.0f).setDuration(200);
      rotate_03 .setInterpolator(ip);
      ObjectAnimator rotate_04 = ObjectAnimator.ofFloat(view, "rotation", -16.0f, 0.0f).setDuration(100);
      a.playSequentially(alpha, rotate_00, rotate_01, rotate_02, rotate_03, rotate_04);
      set = a;
    }
    animatorSet = set;
    if (animatorSet != null) {
      // The end listener receives this view and handles whatever follows the sequence.
      animatorSet.addListener(new ShakeAnimationEndListener(this));
      animatorSet.start();
    }
  }

  /**
   * Keeps both objects, so __startAnim can run again; it replaces the set.
   */
  public final void __stopAnim() {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    // The circles are drawn before super.dispatchDraw, so the icon sits on top of them.
    if (drawCircle) {
      // The radius is half the shorter side, so a 120×100 view gets a 50 px circle centered at
      // (60, 50).
      float size = Math.min(getWidth(), getHeight());
      float radius = size / 2f;
      float centerX = getWidth() / 2f;
      float centerY = getHeight() / 2f;
      setBgCirclePaint(paint);
      // The fill and the outline share one radius; the 1 px stroke is centered on the circle's
      // edge.
      canvas.drawCircle(centerX, centerY, radius, paint);
      setOuterCirclePaint(paint);
      canvas.drawCircle(centerX, centerY, radius, paint);
      if (imageStyle == 2) {
        setInnerCirclePaint(paint);
        canvas.drawCircle(centerX, centerY, radius - innerInset, paint);
      }
    }
    super.dispatchDraw(canvas);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // Skips resizing when there is no spacing or the view is unmeasured, which keeps FrameLayout's
    // match-parent result.
    if (iconSpacing <= 0 || width <= 0 || height <= 0) {
      return;
    }
    int space = DensityUtils2.toPx(getContext(), iconSpacing);
    // The icon side is the shorter side minus the spacing; for example, 100 px minus 10 dp at
    // density 2 gives 80 px.
    int size = Math.min(width, height) - space;
    if (size <= 0) {
      return;
    }
    int childSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    iconView.measure(childSpec, childSpec);
    LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
    // Storing the size in the layout params makes the next super.onMeasure give the icon this size
    // as well.
    if (lp.width != size || lp.height != size) {
      lp.width = size;
      lp.height = size;
    }
  }

  public void setIconSpacing(int iconSpacing) {
    this.iconSpacing = iconSpacing;
  }

  /**
   * Values other than 1 and 2 change imageStyle but keep the current drawable.
   */
  public final void setImageStyle(int style) {
    imageStyle = style;
    switch (style) {
      case 1:
        setIconDrawableRes(ResourcesUtils.getDrawableId(context, "starsad_ic_shake_hand"));
        break;
      case 2:
        setIconDrawableRes(ResourcesUtils.getDrawableId(context, "starsad_ic_shake_phone"));
        break;
    }
  }
}
