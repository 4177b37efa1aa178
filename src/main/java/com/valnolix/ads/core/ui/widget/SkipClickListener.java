/*
 * On a click, shows RewardAdLayout's second-confirmation dialog only when a validator exists and
 * isVisible returns false. A null validator or a true result ignores the click.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final RewardAdLayout rewardLayout;

    public SkipClickListener(RewardAdLayout rewardLayout) {
        this.rewardLayout = rewardLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.rewardLayout.adConfig.validator != null && !this.rewardLayout.adConfig.validator.isVisible()) {
            this.rewardLayout.showSecondConfirm();
        }
    }
}
