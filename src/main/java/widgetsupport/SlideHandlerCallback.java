/*
 * Receives the delayed message posted when a slide animation ends and starts the view's next
 * animation. Any message is handled whatever its what, and returning true marks it consumed.
 */
package widgetsupport;

import android.os.Handler;
import android.os.Message;

import com.selvavio.open.widget.StarsSlideView;

/**
 * Runs the slide view's next animation when its pause is up.
 */
public final class SlideHandlerCallback implements Handler.Callback {
    public final StarsSlideView view;

    public SlideHandlerCallback(StarsSlideView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.__startAnim();
        return true;
    }
}
