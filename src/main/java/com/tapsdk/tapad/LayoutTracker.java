/*
 * Checks a banner view's visibility again after each layout pass and keeps the host's exposed flag
 * in sync with it. It starts exposure tracking when the view becomes visible and removes the
 * pending visibility check when the view stops being visible.
 */
package com.tapsdk.tapad;

import android.view.View;

public final class LayoutTracker implements View.OnLayoutChangeListener {
    public final BannerViewComponent host;

    public LayoutTracker(BannerViewComponent bannerViewComponent) {
        this.host = bannerViewComponent;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean touchable = BannerViewComponent.isViewVisible(view);
        // exposed still holds the previous state here, so this fires only on a real transition.
        if (touchable != this.host.exposed) {
            this.host.trackVisibilityChange(touchable);
        }

        if (touchable && !this.host.exposed) {
            this.host.trackExposure(view);
        } else if (!touchable) {
            view.removeCallbacks(this.host.visibilityChecker);
        }
        // This must run last, because both checks above compare against the old value.
        this.host.exposed = touchable;
    }
}
