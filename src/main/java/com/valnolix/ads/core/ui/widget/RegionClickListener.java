/*
 * Click handler for SplashRegionLayout. It reads the layout's adConfig and, when both the config
 * and its validator exist, calls isVisible on the validator; the boolean result is discarded, and
 * otherwise the click does nothing.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

import com.valnolix.ads.core.modle.SlotConfig;
import com.valnolix.ads.core.modle.VisibilityChecker;

public final class RegionClickListener implements View.OnClickListener {
    public final SplashRegionLayout layout;

    public RegionClickListener(SplashRegionLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        SlotConfig slotConfig = this.layout.adConfig;
        if (slotConfig != null) {
            VisibilityChecker visibilityChecker = slotConfig.validator;
            if (visibilityChecker != null) {
                visibilityChecker.isVisible();
            }
        }
    }
}
