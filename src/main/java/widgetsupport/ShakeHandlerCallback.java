/*
 * Handles every message by starting the StarsShakeView's next run, ignoring what the message
 * contains.
 */
package widgetsupport;

import android.os.Handler;
import android.os.Message;

import com.selvavio.open.widget.StarsShakeView;

/**
 * Runs the shake view's next animation when its pause is up.
 */
public final class ShakeHandlerCallback implements Handler.Callback {
    public final StarsShakeView view;

    public ShakeHandlerCallback(StarsShakeView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.__startAnim();
        // Returning true tells the Handler the message is handled, so the Handler's own
        // handleMessage is not called.
        return true;
    }
}
