/*
 * Half a second after each run ends, an empty message is posted to the StarsShakeView's handler;
 * whatever handles that message decides what starts next.
 */
package widgetsupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsShakeView;

/**
 * When one shake animation ends, the next one is scheduled after a pause.
 */
public final class ShakeAnimationEndListener extends AnimatorListenerAdapter {
    static final long DELAY_MILLIS = 500;    public final StarsShakeView view;

    public ShakeAnimationEndListener(StarsShakeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null handler ends the cycle, because no further message is posted.
        if (view.handler != null) {
            view.handler.sendEmptyMessageDelayed(0, DELAY_MILLIS);
        }
    }
}
