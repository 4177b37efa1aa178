/*
 * Called by a native response's view when it appears, is clicked or is closed.
 */
package com.welbetia.sdk.api.natives;

/**
 * Events of a shown native ad's view.
 */
public interface HXNativeAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
