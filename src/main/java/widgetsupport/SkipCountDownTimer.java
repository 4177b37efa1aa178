/*
 * Drives a StarsSkipView countdown by reposting itself every second on a handler built on the main
 * looper. Each tick updates the view's text and remainder, and onConfirm is called once when time
 * runs out. cancelled is never cleared, so after cancel() or the final tick, start() does nothing.
 */
package widgetsupport;

import android.os.Handler;
import android.os.Looper;

import com.selvavio.open.widget.StarsSkipView;
import app.handler.MainHandler;

/**
 * Counts the skip view down each second: shows "<ago><seconds left><after>" and keeps the seconds
 * left in the view's remainder; at zero the view's callback is confirmed.
 */
public final class SkipCountDownTimer implements Runnable {
    public final StarsSkipView view;
    public final Handler handler = new MainHandler(Looper.getMainLooper());
    public int remainingMs;
    public boolean cancelled;

    public SkipCountDownTimer(StarsSkipView view, int ms) {
        this.view = view;
        this.remainingMs = ms;
    }

    public void start() {
        // Removes any pending tick first, so calling start() twice does not make two chains tick
        // at once.
        handler.removeCallbacks(this);
        run();
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        // Rounds up to whole seconds. For example, 4500 ms shows 5, then 3500 shows 4, down to 500
        // showing 1; the next tick, at -500, shows 0 and confirms.
        view.remainder = (remainingMs + 999) / 1000;
        view.setDownTimeText(view.agoText + view.remainder + view.afterText);
        // A start value of 0 or less shows 0 and confirms on the very first run.
        if (remainingMs <= 0) {
            // Marking the timer cancelled makes any later run return at once, so onConfirm fires
            // at most once.
            cancelled = true;
            if (view.callback != null) {
                view.callback.onConfirm();
            }
            return;
        }
        remainingMs -= 1000;
        handler.postDelayed(this, 1000);
    }
}
