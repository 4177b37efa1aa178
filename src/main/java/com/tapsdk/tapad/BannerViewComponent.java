/*
 * Tracks a banner's exposure. The first trackExposure reports onAdShow, and each call restarts a
 * one-second check. If the container is still visible when the check runs, it reports a valid show
 * once, both to the listener and to EventTracker.
 */
package com.tapsdk.tapad;

import android.graphics.Rect;
import android.view.View;

/**
 * Exposure of a banner's container: shown when it first becomes visible, a valid show (and the
 * exposure reports) once it has stayed visible for {@link #VALID_SHOW_MS}.
 */
public final class BannerViewComponent {
    static final long VALID_SHOW_MS = 1000;

    public final View containerLayout;
    public final BannerAdImpl ad;
    public boolean exposed;
    /**
     * These two flags make each report happen at most once per component.
     */
    boolean showReported;
    boolean validReported;
    /**
     * A single Runnable instance is kept so removeCallbacks can cancel the check that is waiting.
     */
    public final Runnable visibilityChecker = this::checkValidShow;

    public BannerViewComponent(View containerLayout, BannerAdImpl ad) {
        this.containerLayout = containerLayout;
        this.ad = ad;
    }

    public static boolean isViewVisible(View view) {
        // The view needs to be shown, non-zero in size, and partly on screen. getGlobalVisibleRect
        // returns false when it is fully clipped.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    public void trackVisibilityChange(boolean visible) {
        if (!visible) {
            // Losing visibility cancels the check that is waiting, so a view hidden within the
            // window gets no valid show.
            containerLayout.removeCallbacks(visibilityChecker);
        }
    }

    public void trackExposure(View view) {
        if (!showReported) {
            showReported = true;
            if (ad.listener != null) {
                ad.listener.onAdShow();
            }
        }
        if (!validReported) {
            // Each exposure restarts the full one-second wait instead of stacking checks.
            view.removeCallbacks(visibilityChecker);
            view.postDelayed(visibilityChecker, VALID_SHOW_MS);
        }
    }

    void checkValidShow() {
        // If the view is not visible when the check runs, nothing is reported. A later
        // trackExposure can start a new wait.
        if (validReported || !isViewVisible(containerLayout)) {
            return;
        }
        validReported = true;
        if (ad.listener != null) {
            ad.listener.onAdValidShow();
        }
        EventTracker.getInstance().reportExposure(ad.adInfo, "banner", containerLayout);
    }
}
