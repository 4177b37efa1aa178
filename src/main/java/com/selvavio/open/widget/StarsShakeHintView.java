/*
 * Shows a shake prompt: a StarsShakeView icon above two single-line white captions, wired to a
 * ShakeDetector whose listener receives this view. Window attach, detach and focus changes call
 * __startAnim and __stopAnim. These start or stop both the detector and the icon animation and,
 * unless adType is "default", schedule or cancel a ThrottleHolder.limiter entry keyed by adType.
 * __config swaps the ad type, interval, callback and shake threshold, and keeps that limiter entry
 * in step with the attached flag. onMeasure sizes the captions to fit, then onLayout places the
 * icon at the top and the captions at the bottom.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.DensityUtils2;

import widgetsupport.ShakeSensorListener;

import inpututil.ShakeDetector;
import inpututil.ThrottleHolder;

public class StarsShakeHintView extends ViewGroup {

  /**
   * Created in the constructor and nulled by __release; __config uses it without a null check, so
   * __config must not run after __release.
   */
  public ShakeDetector controller;
  public StarsShakeView shakeView;
  public final TextView titleView;
  public final TextView subtitleView;
  /**
   * The value "default" turns off limiter scheduling and cancelling in __startAnim, __stopAnim and
   * __config.
   */
  public String adType = "default";
  /**
   * Passed to the limiter together with adType each time a schedule is made.
   */
  public int interval = 10;
  public Runnable callback;
  /**
   * True between onAttachedToWindow and onDetachedFromWindow, so __config only touches the limiter
   * while the view is in a window.
   */
  public boolean attached = false;

  /**
   * Upper bound in dp on the icon's side, read again on every measure pass.
   */
  public int maxImageDp = 50;
  public boolean showText = true;

  public StarsShakeHintView(Context context) {
    this(context, null);
  }

  public StarsShakeHintView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarsShakeHintView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    shakeView = new StarsShakeView(context);
    // Overrides any spacing the icon read from XML attributes, so the icon image is inset by 10 dp
    // inside its circle.
    shakeView.setIconSpacing(10);
    titleView = new TextView(context);

    titleView.setText("摇一摇或点击");
    titleView.setTextColor(Color.WHITE);
    titleView.setTypeface(Typeface.DEFAULT_BOLD);
    titleView.setGravity(Gravity.CENTER);
    titleView.setMaxLines(1);
    titleView.setIncludeFontPadding(false);
    subtitleView = new TextView(context);
    subtitleView.setText("跳转第三方应用/详情页");
    subtitleView.setTextColor(Color.WHITE);
    subtitleView.setGravity(Gravity.CENTER);
    subtitleView.setMaxLines(1);
    subtitleView.setIncludeFontPadding(false);
    addView(shakeView);
    addView(titleView);
    addView(subtitleView);
    controller = new ShakeDetector(getContext(), new ShakeSensorListener(this));
  }

  /**
   * The null checks let this run after __release, when controller and shakeView are both null.
   */
  public final void __stopAnim() {
    if (controller != null) {
      if (!TextUtils.equals("default", adType)) {
        ThrottleHolder.limiter.cancel(getContext(), adType);
      }
      controller.stop();
    }
    if (shakeView != null) {
      shakeView.__stopAnim();
    }
  }

  /**
   * Also runs each time window focus is regained, so it can repeat while attached; each call
   * schedules the limiter entry again and restarts the icon's AnimatorSet from the beginning.
   */
  public final void __startAnim() {
    if (controller != null) {
      if (!TextUtils.equals("default", adType)) {
        ThrottleHolder.limiter.schedule(getContext(), adType, interval);
      }
      controller.start();
    }
    if (shakeView != null) {
      shakeView.__startAnim();
    }
  }

  public void setMaxImageDp(int dp) {
    this.maxImageDp = dp;
  }

  /**
   * With the captions GONE, the icon is measured to the full smaller side and centered, so a new
   * layout pass is requested.
   */
  public void setShowText(boolean show) {
    this.showText = show;
    if (titleView != null) titleView.setVisibility(show ? VISIBLE : GONE);
    if (subtitleView != null) subtitleView.setVisibility(show ? VISIBLE : GONE);
    requestLayout();
  }

  public final void __config(String adType, int interval, int shakeSensitivity, Runnable callback) {
    // The old ad type is cancelled before the fields are overwritten; doing it afterwards would
    // cancel the new key and leave the old schedule running.
    if (attached && !TextUtils.equals("default", this.adType)) {
      ThrottleHolder.limiter.cancel(getContext(), this.adType);
    }
    this.adType = adType;
    this.interval = interval;
    this.callback = callback;
    // The threshold scales linearly with sensitivity: 15 gives 1.5 and 0 gives 0.
    this.controller.shakeThreshold = 0.10f * shakeSensitivity;
    if (attached && !TextUtils.equals("default", this.adType)) {
      ThrottleHolder.limiter.schedule(getContext(), this.adType, interval);
    }
  }

  public final void __release() {
    if (shakeView != null) {
      shakeView.__release();
      shakeView = null;
    }

    if (controller != null) {
      controller.stop();
      controller = null;
    }
    ThrottleHolder.limiter.cancel(getContext(), adType);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Set before __startAnim, so any __config call from here on reschedules the limiter.
    attached = true;
    __startAnim();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    __stopAnim();
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Relies on onMeasure having sized every child; the captions span the full width minus the
    // converted padding.
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();
    int shakeW = shakeView.getMeasuredWidth();
    int shakeH = shakeView.getMeasuredHeight();
    // Without captions, the icon is centered on both axes.
    if (!showText) {
      int left2 = (w - shakeW) / 2;
      int top2 = (h - shakeH) / 2;
      shakeView.layout(left2, top2, left2 + shakeW, top2 + shakeH);
      return;
    }
    int shakeLeft = (w - shakeW) / 2;
    // With captions, the icon is pinned to the top edge and centered horizontally.
    shakeView.layout(shakeLeft, 0, (shakeW + w) / 2, shakeH);

    int tvTitleH = titleView.getMeasuredHeight();
    int tvSubtitleH = subtitleView.getMeasuredHeight();
    int tvContentTotalH = tvTitleH + tvSubtitleH;
    // The captions sit flush with the bottom edge, with the title first and the subtitle directly
    // below it.
    int contentTop = h - tvContentTotalH;
    int txtPaddingHorizontal = DensityUtils2.toPx(getContext(), 0);
    int titleTop = contentTop;
    titleView.layout(txtPaddingHorizontal, titleTop, w - txtPaddingHorizontal, titleTop + tvTitleH);
    int subtitleTop = titleTop + tvTitleH;
    subtitleView.layout(
        txtPaddingHorizontal,
        subtitleTop,
        w - txtPaddingHorizontal,
        subtitleTop + tvSubtitleH
    );
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A spec that is not EXACTLY is capped at 100 dp. At density 2, an AT_MOST width of 400 px
    // becomes 200 px, and an UNSPECIFIED size of 0 stays 0.
    if (widthMode != MeasureSpec.EXACTLY)
      width = Math.min(DensityUtils2.toPx(getContext(), 100), width);
    if (heightMode != MeasureSpec.EXACTLY)
      height = Math.min(DensityUtils2.toPx(getContext(), 100), height);

    int maxImagePx = DensityUtils2.toPx(getContext(), maxImageDp);
    if (!showText) {
      // The icon takes the smaller side, capped by maxImageDp; for example, 200×150 px with a 100
      // px cap gives 100.
      int size = Math.min(width, height);
      size = Math.min(size, maxImagePx);
      shakeView.measure(
          View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
      );
      // The captions are GONE here; they still get an unspecified measure so they have measured
      // sizes.
      titleView.measure(0, 0);
      subtitleView.measure(0, 0);
    } else {
      // With captions, the icon gets at most half the smaller side: 200×200 px with a 100 px cap
      // gives min(100, 100) = 100.
      int imgSize = Math.min(maxImagePx, (int) (Math.min(width, height) * 0.5f));
      shakeView.measure(
          View.MeasureSpec.makeMeasureSpec(imgSize, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(imgSize, View.MeasureSpec.EXACTLY)
      );
      int shakeViewH = shakeView.getMeasuredHeight();
      int txtPaddingHorizontal = DensityUtils2.toPx(getContext(), 0);
      int txtWidth = width - txtPaddingHorizontal * 2;
      int txtMaxW = Math.max(0, txtWidth);

      int minTextSizeSp = 1;
      int maxTextSizeSp = 12;
      // The bounds are 1 sp and 12 sp rounded to whole pixels. At scaledDensity 2 that is 2 to 24
      // px for the subtitle, and the title is always 1.25 times that.
      float lower = (int) (minTextSizeSp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
      float upper = (int) (maxTextSizeSp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
      // If no candidate fits, chosen stays at the lower bound.
      float chosen = lower;
      // Binary search for the largest text size that fits both the width and the remaining height.
      while (lower <= upper) {
        // The search moves in half-pixel steps, so mid can be fractional: from 2 and 24 the first
        // mid is 13, and if 13 fits the next is 18.75.
        float mid = (lower + upper) / 2f;
        Paint titlePaint = titleView.getPaint();
        Paint subPaint = subtitleView.getPaint();
        // This sets sizes on the views' own paints, so they change during the search; the
        // setTextSize calls after the loop set the final values.
        titlePaint.setTextSize(mid * 1.25f);
        subPaint.setTextSize(mid);
        float titleW = titlePaint.measureText(titleView.getText().toString());
        float subW = subPaint.measureText(subtitleView.getText().toString());
        boolean fits = true;
        if (titleW > txtMaxW) fits = false;
        if (subW > txtMaxW) fits = false;
        if (fits) {
          Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
          float titleTextH = titleMetrics.bottom - titleMetrics.top
              + titleView.getPaddingTop() + titleView.getPaddingBottom();
          Paint.FontMetrics subMetrics = subPaint.getFontMetrics();
          float subTextH = subMetrics.bottom - subMetrics.top
              + subtitleView.getPaddingTop() + subtitleView.getPaddingBottom();
          // Each line height is the font's top-to-bottom extent plus the view's padding, added to
          // the icon height already measured.
          if (shakeViewH + titleTextH + subTextH > height) fits = false;
        }
        if (fits) {
          chosen = mid;
          lower = mid + 0.5f;
        } else {
          upper = mid - 0.5f;
        }
      }
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, chosen * 1.25f);
      subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, chosen);
      // Each caption is measured to exactly the text width and at most the full height.
      titleView.measure(
          View.MeasureSpec.makeMeasureSpec(txtMaxW, View.MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
      );
      subtitleView.measure(
          View.MeasureSpec.makeMeasureSpec(txtMaxW, View.MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
      );
    }
    // Reports the capped width and height, not the sum of the children's sizes.
    setMeasuredDimension(width, height);
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Losing focus pauses the detector and the animation even while the view stays attached.
    if (hasWindowFocus) {
      __startAnim();
    } else {
      __stopAnim();
    }
  }
}
