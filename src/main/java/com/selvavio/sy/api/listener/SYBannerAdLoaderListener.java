/*
 * Receives the outcome of a banner load: the loaded ad on success, or an AdError with a code and
 * message.
 */
package com.selvavio.sy.api.listener;

import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYBannerAd;

public interface SYBannerAdLoaderListener {
    void onBannerLoadSuccess(SYBannerAd ad);

    void onBannerLoadFail(AdError error);
}
