/*
 * Adapts a RewardVideoController to the template-ad interface. Bid results are first reported to
 * the loaded ad and then dispatched as win or loss events, show requests go to showAd, and destroy
 * clears the controller's state. All work runs through the controller's static helpers, and the
 * only state kept here is the owner.
 */
package com.bririvan.sdk.kuaishou;

import android.app.Activity;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.template.TemplateAdImpl;

/**
 * 激励视频竞价回调
 */
public class RewardBiddingCallback extends TemplateAdImpl {
    public final RewardVideoController owner;

    public RewardBiddingCallback(RewardVideoController controller) {
        owner = controller;
    }

    @Override
    public void onBidResult(long biddingValue, DMAdBiddingCode biddingState) {

    }

    @Override
    public void biddingFailed(long highestPrice, DMAdBiddingCode reason) {
        RewardVideoController.sendBidFailed(owner, highestPrice);
        RewardVideoController.dispatchBidLoss(owner);
    }

    @Override
    public void biddingSuccess(long winPrice) {
        RewardVideoController.sendBidSuccess(owner, winPrice);
        RewardVideoController.dispatchBidWin(owner);
    }

    @Override
    public void destroy() {
        // The bid callback stays on the controller. Only the listeners and the loaded ad are
        // cleared, so a later show fails its null-ad check.
        RewardVideoController.setRenderListener(owner, null);
        RewardVideoController.setRewardListener(owner, null);
        RewardVideoController.setRewardVideoAd(owner, null);
    }

    @Override
    public void setRewardAdListener(DMTemplateAd.RewardAdListener listener) {
        RewardVideoController.setRewardListener(owner, listener);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        RewardVideoController.displayAd(owner, activity);
    }
}
