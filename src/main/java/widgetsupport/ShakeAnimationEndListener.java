package widgetsupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsShakeView;

/** At the end of a shake hint, the next one after the view's delay (unless cancelled). */
public final class ShakeAnimationEndListener extends AnimatorListenerAdapter {
    public final StarsShakeView view;
    private boolean cancelled;

    public ShakeAnimationEndListener(StarsShakeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && view.handler != null) {
            view.handler.sendEmptyMessageDelayed(0, 500);
        }
    }
}
