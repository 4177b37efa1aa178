/*
 * Click handler that SplashShakeLayout installs on its countdown view. When adConfig and its
 * validator are both present, it calls validator.isVisible and discards the result; otherwise the
 * click does nothing.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

import com.valnolix.ads.core.modle.SlotConfig;
import com.valnolix.ads.core.modle.VisibilityChecker;

public final class ShakeLayoutClickListener implements View.OnClickListener {
    public final SplashShakeLayout shakeLayout;

    public ShakeLayoutClickListener(SplashShakeLayout shakeLayout) {
        this.shakeLayout = shakeLayout;
    }

    @Override
    public final void onClick(View view) {
        SlotConfig slotConfig = this.shakeLayout.adConfig;
        if (slotConfig != null) {
            VisibilityChecker visibilityChecker = slotConfig.validator;
            if (visibilityChecker != null) {
                visibilityChecker.isVisible();
            }
        }
    }
}
