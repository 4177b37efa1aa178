/*
 * Handles the two actions of RewardAdLayout's second-confirmation dialog: continuing toward the
 * reward, or rejecting.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SecondConfirmCallback implements SecondConfirmLayout.ActionCallback {
    public final RewardAdLayout rewardLayout;

    public SecondConfirmCallback(RewardAdLayout rewardLayout) {
        this.rewardLayout = rewardLayout;
    }

    @Override
    public final void clickGetReward() {
        this.rewardLayout.secondConfirm.setVisibility(View.GONE);
        // The countdown resumes only if the task layout is also gone, so hiding the dialog does
        // not restart timing while the task panel shows.
        if (this.rewardLayout.taskLayout.getVisibility() == View.GONE) {
            this.rewardLayout.countdownView.resume();
        }
    }

    @Override
    public final void clickReject() {
        // Rejecting does nothing when adConfig has no adRequest.
        if (rewardLayout.adConfig.adRequest != null) {
            rewardLayout.adConfig.adRequest.reject();
        }
    }
}
