/*
 * Click listener that tells the owning reward dialog's listener the reward is ready; when that
 * listener is null, the click does nothing.
 */
package com.tapsdk.tapad;

import android.view.View;

/**
 * 点击后通知弹窗的监听器
 */
public final class MaskCloseClickListener implements View.OnClickListener {
    public final RewardDialogFragment owner;

    public MaskCloseClickListener(RewardDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if(this.owner.listener != null) {
            this.owner.listener.onRewardReady();
        }
    }
}
