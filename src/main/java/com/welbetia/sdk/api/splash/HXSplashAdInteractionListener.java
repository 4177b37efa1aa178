/*
 * Events of one splash showing; onAdSkip comes only when the user skipped, just before onAdClose.
 */
package com.welbetia.sdk.api.splash;

import com.welbetia.sdk.api.AdError;

public interface HXSplashAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdSkip();

    void onAdClose();
}
