/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * reward video loader. The stand-in GroMore runs no custom networks, so the call* reports only
 * log; client bidding (type 1) is what it asks for.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

public abstract class MediationCustomRewardVideoLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public int getBiddingType() {
        return 1;
    }

    private void report(String event) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " " + event);
    }

    public final void callLoadSuccess() {
        report("loaded");
    }

    public final void callLoadSuccess(double price) {
        report("loaded at " + price);
    }

    public final void callLoadFail(int code, String message) {
        report("load failed " + code + " " + message);
    }

    public final void callRewardVideoAdShow() {
        report("show");
    }

    public final void callRewardVideoAdClick() {
        report("click");
    }

    public final void callRewardVideoAdClosed() {
        report("close");
    }

    public final void callRewardVideoComplete() {
        report("complete");
    }

    public final void callRewardVideoError() {
        report("error");
    }

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        report("reward " + item.rewardVerify());
    }
}
