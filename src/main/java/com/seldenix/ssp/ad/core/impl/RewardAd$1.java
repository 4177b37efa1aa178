/*
 * Click listener that opens RewardAd's close dialog with the nm_reward_video_close_tip_one text
 * and flag 1.
 */
package com.seldenix.ssp.ad.core.impl;

import com.seldenix.ssp.ad.R;

final class RewardAd$1 implements android.view.View.OnClickListener {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    
    public RewardAd$1(final com.seldenix.ssp.ad.core.impl.RewardAd ad) {
        this.outer = ad;
    }
    
    @Override
    public final void onClick(final android.view.View view) {
        // Does nothing when the ad has no activity or it is finishing, so no dialog is attached to
        // a missing or closing activity.
        if (com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(this.outer) != null && !com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(this.outer).isFinishing()) {
            final com.seldenix.ssp.ad.core.impl.RewardAd outer = this.outer;
            com.seldenix.ssp.ad.core.impl.RewardAd.showCloseDialog(outer, com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(outer).getResources().getString(R.string.nm_reward_video_close_tip_one), 1);
        }
    }
}
