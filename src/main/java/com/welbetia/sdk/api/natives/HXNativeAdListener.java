/*
 * Receives a failed load's error, or the loaded responses as a list.
 */
package com.welbetia.sdk.api.natives;

import com.welbetia.sdk.api.AdError;

import java.util.List;

public interface HXNativeAdListener {
    void onAdLoadError(AdError error);

    void onAdLoadSuccess(List<HXNativeAdResponse> responses);
}
