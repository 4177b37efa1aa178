/*
 * Bridges RewardTaskDialog's completion to the owning ad by calling RewardAd.onRewardComplete,
 * passing nothing on.
 */
package com.seldenix.ssp.ad.core.impl;

import com.seldenix.ssp.ad.reward.RewardTaskDialog;

final class RewardAd$4 implements RewardTaskDialog.RewardCompleteListener {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    
    public RewardAd$4(final com.seldenix.ssp.ad.core.impl.RewardAd ad) {
        this.outer = ad;
    }
    
    @Override
    public final void onComplete() {
        com.seldenix.ssp.ad.core.impl.RewardAd.onRewardComplete(this.outer);
    }
}
