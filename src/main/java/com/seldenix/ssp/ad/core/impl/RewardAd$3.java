/*
 * Click listener that opens RewardAd's close dialog with the nm_reward_video_close_tip text and
 * flag 0.
 */
package com.seldenix.ssp.ad.core.impl;

import com.seldenix.ssp.ad.R;

final class RewardAd$3 implements android.view.View.OnClickListener {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    
    public RewardAd$3(final com.seldenix.ssp.ad.core.impl.RewardAd ad) {
        this.outer = ad;
    }
    
    @Override
    public final void onClick(final android.view.View view) {
        // Skipped when the activity is gone or finishing; the dialog needs a live activity to
        // attach to.
        if (com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(this.outer) != null && !com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(this.outer).isFinishing()) {
            final com.seldenix.ssp.ad.core.impl.RewardAd outer = this.outer;
            com.seldenix.ssp.ad.core.impl.RewardAd.showCloseDialog(outer, com.seldenix.ssp.ad.core.impl.RewardAd.getActivity(outer).getResources().getString(R.string.nm_reward_video_close_tip), 0);
        }
    }
}
