/*
 * An AdLifecycleController that, on each check, also reports the visible fraction of the ad to an
 * optional ratio listener. It reports only when the fraction differs from the last value it
 * reported.
 */
package com.raldador.templatesdk.ad.impl;

import android.view.View;

import com.raldador.templatesdk.c.CompositeListener;
import com.raldador.templatesdk.re.core.ComponentManager;

/** For ads inside a page (feeds): also tells the share of the ad on screen as it changes. */
public class FocusVisibilityAd extends AdLifecycleController {
    private VisibilityRatioListener ratioListener;
    /**
     * The start value of -1 makes the first check with a listener report any ratio other than -1.
     */
    private float lastRatio = -1f;

    FocusVisibilityAd(CompositeListener components, View root, ComponentManager archive) {
        super(components, root, archive);
    }

    public static FocusVisibilityAd create(CompositeListener components, View root, ComponentManager archive) {
        return new FocusVisibilityAd(components, root, archive);
    }

    public void setVisibilityRatioListener(VisibilityRatioListener listener) {
        ratioListener = listener;
    }

    @Override
    void check() {
        // The parent's checks run first, then the ratio is compared.
        super.check();
        float ratio = visibleRatio();
        // lastRatio only changes while a listener is set, so a listener added later still gets the
        // current ratio at its next check.
        if (ratioListener != null && ratio != lastRatio) {
            lastRatio = ratio;
            ratioListener.onRatioChanged(ratio);
        }
    }

    public interface VisibilityRatioListener {
        void onRatioChanged(float ratio);
    }
}
