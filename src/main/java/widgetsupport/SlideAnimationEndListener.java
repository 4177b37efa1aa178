/*
 * Chains slide animations. When an animator finishes, it posts an empty message (what 0) to the
 * view's handler, delayed by the view's animation delay. The handler's callback then starts the
 * next run, and a null handler leaves nothing scheduled.
 */
package widgetsupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvavio.open.widget.StarsSlideView;

/**
 * When one slide animation ends, the next one is scheduled after a pause.
 */
public final class SlideAnimationEndListener extends AnimatorListenerAdapter {
    public final StarsSlideView view;

    public SlideAnimationEndListener(StarsSlideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.handler != null) {
            view.handler.sendEmptyMessageDelayed(0, view.getAnimationDelayTime());
        }
    }
}
