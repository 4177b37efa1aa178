/*
 * Listens to SplashShakeLayout's countdown, which registers it in addSkipView. Ticks before the
 * end do nothing; on finish it reports progress 0 through the slot config's progressCallback. If
 * adConfig or its callback is null, finishing has no effect.
 */
package com.valnolix.ads.core.ui.widget;

import com.valnolix.ads.core.modle.ProgressCallback;
import com.valnolix.ads.core.modle.SlotConfig;

public final class ShakeCountdownListener implements CountdownView.CountdownListener {
    public final SplashShakeLayout shakeLayout;

    public ShakeCountdownListener(SplashShakeLayout shakeLayout) {
        this.shakeLayout = shakeLayout;
    }

    @Override
    public final void callback(int remainingTime, boolean isFinished) {
        if (isFinished) {
            SlotConfig slotConfig = this.shakeLayout.adConfig;
            if (slotConfig != null) {
                ProgressCallback progressCallback = slotConfig.progressCallback;
                if (progressCallback != null) {
                    progressCallback.onProgress(0);
                }
            }
        }
    }
}
