/*
 * Routes clicks from the reward task dialog to the ad's clickHandler, tagged "task", with both
 * points, the bundle and the view; the incoming string and boolean are dropped.
 */
package com.seldenix.ssp.ad.core.impl;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.seldenix.ssp.ad.reward.RewardTaskDialog;

final class RewardAd$5 implements RewardTaskDialog.ClickCallback {
    final com.seldenix.ssp.ad.core.impl.RewardAd outer;
    
    public RewardAd$5(final com.seldenix.ssp.ad.core.impl.RewardAd ad) {
        this.outer = ad;
    }
    
    @Override
    public final void onClick(final String s, final Point point, final Point point2, final Bundle bundle, final View view, final boolean b) {
        this.outer.clickHandler.handleClick("task", point, point2, bundle, view);
    }
}
