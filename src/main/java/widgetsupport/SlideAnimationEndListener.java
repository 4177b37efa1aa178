package widgetsupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsSlideView;

/** At the end of a slide hint, the next one after the view's delay (unless cancelled). */
public final class SlideAnimationEndListener extends AnimatorListenerAdapter {
    public final StarsSlideView view;
    private boolean cancelled;

    public SlideAnimationEndListener(StarsSlideView view) {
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
