/*
 * Forwards each countdown tick from CountdownView to RewardAdLayout.handleCountdownCallback,
 * passing along the AdRecord captured at construction together with the tick value and finished
 * flag.
 */
package com.valnolix.ads.core.ui.widget;

import com.valnolix.ads.core.modle.AdRecord;

public final class CountdownListener implements CountdownView.CountdownListener {
    public final RewardAdLayout rewardLayout;
    public final AdRecord config;

    public CountdownListener(RewardAdLayout rewardLayout, AdRecord adRecord) {
        this.rewardLayout = rewardLayout;
        this.config = adRecord;
    }

    @Override
    public final void callback(int tickMillis, boolean isFinished) {
        this.rewardLayout.handleCountdownCallback(this.config, tickMillis, isFinished);
    }
}
