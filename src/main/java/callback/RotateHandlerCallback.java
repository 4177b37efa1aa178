/*
 * Handler callback that starts the rotate view's animation on any message, whatever its what
 * value.
 */
package callback;

import android.os.Handler;
import android.os.Message;

import com.selvavio.open.widget.StarsRotateView;

/**
 * Runs the rotate view's next animation when its delay is up.
 */
public final class RotateHandlerCallback implements Handler.Callback {
    public final StarsRotateView view;

    public RotateHandlerCallback(StarsRotateView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.startAnimation();
        // Returning true keeps the Handler's own handleMessage from running as well.
        return true;
    }
}
