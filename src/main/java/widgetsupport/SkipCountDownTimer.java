package widgetsupport;

import com.selvavio.open.widget.StarsSkipView;

import app.ads.CountdownTask2;

/**
 * Counts a skip view down by the second: its timer text shows the seconds left, the skip label
 * shows once showSkipTime seconds have passed, and at 0 the view's callback confirms.
 */
public final class SkipCountDownTimer extends CountdownTask2 {
    public final StarsSkipView view;

    public SkipCountDownTimer(StarsSkipView view, int ms) {
        super(ms);
        this.view = view;
    }

    @Override
    public void onProgress(long elapsed) {
        int left = (int) Math.max(0, (duration - elapsed + 999) / 1000);
        view.remainder = left;
        view.timerView.setText(view.agoText + left + view.afterText);
        boolean skippable = view.showSkipTime < 0 || elapsed / 1000 >= view.showSkipTime;
        view.skipView.setVisibility(skippable ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onTick() {
        if (view.callback != null) {
            view.callback.onConfirm();
        }
    }
}
