/*
 * Express feed load callbacks: the batch of loaded ads and a resource-ready signal.
 */
package com.seldenix.ssp.ad.api.expressfeed;

import com.seldenix.ssp.ad.api.SAAdLoadListener;

import java.util.List;

public interface SAExpressFeedAdLoadListener extends SAAdLoadListener {
    void onResourceLoad();

    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);
}
