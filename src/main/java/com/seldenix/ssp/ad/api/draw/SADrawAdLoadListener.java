/*
 * Draw-ad load callbacks: the loaded ad and a resource-ready signal.
 */
package com.seldenix.ssp.ad.api.draw;

import com.seldenix.ssp.ad.api.SAAdLoadListener;

public interface SADrawAdLoadListener extends SAAdLoadListener {
    void onDrawAdLoad(SADrawAd ad);

    void onResourceLoad();
}
