/*
 * Each end of a rotate animation posts message 0 to the view's handler after the view's delay, so
 * a handler callback can start the next run.
 */
package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsRotateView;

/**
 * When one rotate animation ends, the next one is scheduled after the view's delay.
 */
public final class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final StarsRotateView view;

    public RotateAnimatorListener(StarsRotateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without a handler no next run is scheduled, and the rotation stops after this animation.
        if (view.handler != null) {
            view.handler.sendEmptyMessageDelayed(0, view.getAnimationDelayTime());
        }
    }
}
