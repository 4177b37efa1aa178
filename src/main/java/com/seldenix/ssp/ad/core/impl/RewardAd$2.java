/*
 * Click listener that forwards every click straight to RewardAd.onCloseClicked, with no activity
 * check.
 */
package com.seldenix.ssp.ad.core.impl;

final class RewardAd$2 implements android.view.View.OnClickListener {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    
    public RewardAd$2(final com.seldenix.ssp.ad.core.impl.RewardAd ad) {
        this.outer = ad;
    }
    
    @Override
    public final void onClick(final android.view.View view) {
        com.seldenix.ssp.ad.core.impl.RewardAd.onCloseClicked(this.outer);
    }
}
