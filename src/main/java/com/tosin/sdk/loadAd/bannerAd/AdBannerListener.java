/*
 * Events of one banner ad, from the load outcome through show, click and close.
 */
package com.tosin.sdk.loadAd.bannerAd;

import com.tosin.sdk.loadAd.model.AdError;

/** The app's listener of a banner ad. */
public interface AdBannerListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShow();

    void onClick();

    void onAdClose();

    void onShowFail(String msg);
}
