package widgetsupport;

import android.text.TextUtils;

import com.selvavio.open.widget.StarsShakeHintView;

import inpututil.ShakeListener;
import inpututil.ThrottleHolder;

/** A shake while the hint shows runs its callback (once per throttle interval of its ad type). */
public final class ShakeSensorListener implements ShakeListener {
    public final StarsShakeHintView view;

    public ShakeSensorListener(StarsShakeHintView view) {
        this.view = view;
    }

    @Override
    public void onShake() {
        if (view.callback == null) {
            return;
        }
        if (!TextUtils.equals("default", view.adType) && !ThrottleHolder.limiter.canTrigger(view.getContext(), view.adType, 1)) {
            return;
        }
        view.callback.run();
    }
}
