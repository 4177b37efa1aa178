/*
 * Order of events: load or failure, then onAdShow, any clicks, at most one onReward and at most
 * one onAdClose.
 */
package com.valnolix.ads.core.reward;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

/**
 * Events of a reward video, on the main thread. The loaded ad is handed over as its bid.
 */
public interface ValnoLixRewardVideoAdListener {
    void onRewardVideoAdLoad(IValnoLixBiddingAdData ad);

    void onAdFailed(AdError error);

    void onAdShow();

    void onAdClick();

    /** The countdown ran out: the user has earned the reward. */
    void onReward();

    void onAdClose();
}
