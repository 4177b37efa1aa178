/*
 * Receives the outcome of a feed load: a raw List of ads, or an AdError.
 */
package com.selvavio.sy.api.listener;

import com.selvavio.sy.api.ad.AdError;
import java.util.List;

public interface SYFeedExpressAdLoaderListener {
    void onFeedLoadSuccess(List ads);

    void onFeedLoadFail(AdError error);
}
