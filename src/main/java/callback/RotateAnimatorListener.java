package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsRotateView;

/** At the end of a rotate hint, the next one after the view's delay (unless cancelled). */
public final class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final StarsRotateView view;
    private boolean cancelled;

    public RotateAnimatorListener(StarsRotateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && view.handler != null) {
            view.handler.sendEmptyMessageDelayed(0, view.getAnimationDelayTime());
        }
    }
}
