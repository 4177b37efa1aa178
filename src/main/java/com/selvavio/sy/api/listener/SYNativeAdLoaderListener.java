/*
 * Receives the outcome of a native load: a raw List of ads, or an AdError.
 */
package com.selvavio.sy.api.listener;

import com.selvavio.sy.api.ad.AdError;
import java.util.List;

public interface SYNativeAdLoaderListener {
    void onNativeLoadSuccess(List ads);

    void onNativeLoadFail(AdError error);
}
