/*
 * Callbacks an integrator implements for one ad: AdvistaSdk's load calls the load ones,
 * AdControllerProxy the show ones.
 */
package com.zenvero.advista.mob.ad.listener;

import com.zenvero.advista.mob.ad.TemplateAd;

/** Load and display events of an AdVista ad, called on the main thread. */
public interface AdListener {
    void onLoadError(int code, String message);

    /** The ad answered; its price is known. */
    void onAdLoaded(TemplateAd templateAd);

    /** The ad can be shown. */
    void onResourceReady();

    /**
     * Gets ERROR_NO_CONTAINER when showAd finds no container or a finishing activity.
     */
    void onAdExposureFailed(int code, String message);

    void onShowError(int code, String message);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdSkipped();
}
