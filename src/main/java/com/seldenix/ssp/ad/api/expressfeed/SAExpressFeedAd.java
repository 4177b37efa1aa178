/*
 * Handle of an express feed ad. Set the listener before render(), because render reports success
 * or failure only to a listener that is already set.
 */
package com.seldenix.ssp.ad.api.expressfeed;

public interface SAExpressFeedAd {
    double getEcpm();

    void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener);

    /** Builds the ad's view; the listener gets it in onRenderSuccess. */
    void render();

    void destroy();
}
