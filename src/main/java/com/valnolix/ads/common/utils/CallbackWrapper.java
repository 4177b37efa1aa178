/*
 * Adapts the landing-page close event to an AdNavigationCallback by forwarding onLandingPageClosed
 * as onNavigationFinished.
 */
package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.log.AdLog;
import com.valnolix.ads.core.interfaces.AdNavigationCallback;
import com.valnolix.ads.core.ui.ValnoLixWebActivity;

/**
 * Wrapper that bridges ValnoLixWebActivity.LandingPageCallback to AdNavigationCallback.
 */
public final class CallbackWrapper implements ValnoLixWebActivity.LandingPageCallback {
    public final AdNavigationCallback callback;

    public CallbackWrapper(AdNavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLandingPageClosed() {
        // An exception from the client callback is logged, not rethrown, so it never reaches
        // whoever calls onLandingPageClosed.
        try {
            AdLog.debug("onNavigationFinished");
            callback.onNavigationFinished();
        } catch (Exception e) {
            AdLog.error("onNavigationFinished callback error: " + e.getMessage());
        }
    }
}
