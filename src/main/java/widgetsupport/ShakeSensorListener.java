/*
 * Connects a shake detector's ShakeListener to a StarsShakeHintView, running the view's Runnable
 * each time a shake is reported.
 */
package widgetsupport;

import com.selvavio.open.widget.StarsShakeHintView;

import inpututil.ShakeListener;

/**
 * A shake the hint's detector reports runs the hint's callback.
 */
public final class ShakeSensorListener implements ShakeListener {
    public final StarsShakeHintView view;

    public ShakeSensorListener(StarsShakeHintView view) {
        this.view = view;
    }

    @Override
    public void onShake() {
        // The field is read once into a local, so the null check and the run use the same value
        // even if the field changes in between.
        Runnable callback = view.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
