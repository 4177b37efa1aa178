/*
 * Events of one splash ad, from the load outcome through show, click and close.
 */
package com.tosin.sdk.loadAd.splash;

import com.tosin.sdk.loadAd.model.AdError;

/** The app's listener of a splash ad. */
public interface AdSplashListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShow();

    void onClick();

    void onAdClose();

    void onShowFail(String msg);
}
