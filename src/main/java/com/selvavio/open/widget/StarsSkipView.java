/*
 * A countdown skip control, inflated from a layout found by name, that holds a timer label, a skip
 * label and a divider image. It mostly stores settings: SkipCountDownTimer receives this view and
 * the duration when __startTimer runs. The callback, texts, remainder and showSkipTime are fields
 * that this class itself never reads.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvavio.core.util.ResourcesUtils;

import dialog.ConfirmCallback;
import widgetsupport.SkipCountDownTimer;

public class StarsSkipView extends LinearLayout {
  /**
   * Duration in milliseconds; it stays at 5 s unless setDownTime is called before the first
   * __startTimer.
   */
  public int downTimeMs = 5000;
  public int remainder = 0;
  public int showSkipTime = -1;
  public String agoText = "";
  public String afterText = "";
  public final TextView timerView;
  public final TextView skipView;
  public final ImageView dividerView;
  public SkipCountDownTimer countDownTimer;
  public ConfirmCallback callback;

  public StarsSkipView(Context context) {
    this(context, null, 0);
  }

  public StarsSkipView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarsSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(
        ResourcesUtils.getXmlPullParser(context, "starsad_skip_view"), this, true
    );
    timerView = findViewById(ResourcesUtils.getViewId(context, "starsad_skip_view_timer"));
    skipView = findViewById(ResourcesUtils.getViewId(context, "starsad_skip_view_skip"));
    dividerView = findViewById(ResourcesUtils.getViewId(context, "starsad_skip_view_divider"));
  }

  public final void __startTimer() {
    if (countDownTimer == null) {
      // The timer is built only once, so a later setDownTime does not change the length of a timer
      // that already exists.
      countDownTimer = new SkipCountDownTimer(this, downTimeMs);
    }
    // A timer whose cancelled flag is set is not started again.
    if (!countDownTimer.cancelled) {
      countDownTimer.start();
    }
  }

  public int getRemainder() {
    return remainder;
  }

  public void setAfterTimer(String afterTimerText) {
    this.afterText = afterTimerText;
  }

  public void setAgoTimer(String agoTimerText) {
    this.agoText = agoTimerText;
  }

  public void setCallback(ConfirmCallback callback) {
    this.callback = callback;
  }

  public void setDownTime(int seconds) {
    // Converts seconds to milliseconds; for example, 3 gives 3000.
    this.downTimeMs = seconds * 1000;
  }

  public void setDownTimeText(String text) {
    timerView.setText(text);
  }

  public void setShowSkipTime(int seconds) {
    this.showSkipTime = seconds;
  }

  public void setSkipText(String text) {
    skipView.setText(text);
  }
}
