/*
 * Events of one reward video showing; onUserRewarded follows onVideoAdPlayEnd, and onAdShowError
 * replaces all the others.
 */
package com.welbetia.sdk.api.rewardvideo;

import com.welbetia.sdk.api.AdError;

public interface HXRewardVideoAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdClose();

    void onUserRewarded();

    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoAdPlayError(AdError error);
}
