/*
 * render's outcome reaches the listener set through setDrawAdInteractionListener, as
 * onRenderSuccess with the view or onRenderFail with a code.
 */
package com.seldenix.ssp.ad.api.draw;

public interface SADrawAd {
    double getEcpm();

    void setDrawAdInteractionListener(SADrawAdInteractionListener listener);

    void setDrawAdVideoListener(SADrawAdVideoListener listener);

    /** Builds the ad's view; the listener gets it in onRenderSuccess. */
    void render();

    void destroy();
}
