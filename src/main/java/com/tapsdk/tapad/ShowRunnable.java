/*
 * A Runnable bound to one banner component; it restores the container and reruns the exposure
 * check.
 */
package com.tapsdk.tapad;

import android.view.View;

/** Shows a banner card again after a download event and checks its exposure anew. */
public final class ShowRunnable implements Runnable {
    public final BannerViewComponent component;

    public ShowRunnable(BannerViewComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        View view = component.containerLayout;
        // Made visible before the check, so BannerViewComponent.isViewVisible judges the view as
        // shown.
        view.setVisibility(View.VISIBLE);
        if (BannerViewComponent.isViewVisible(view)) {
            component.trackExposure(view);
        }
    }
}
