/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * reward video loader. The call* reports (event and price) go to the stand-in GroMore that
 * created it by class name; client bidding (type 1) is what it asks for.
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
import java.util.function.ObjDoubleConsumer;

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

    private ObjDoubleConsumer<String> host;

    /** Stand-in only: where the stand-in GroMore hears this loader's reports. */
    public final void setHost(ObjDoubleConsumer<String> host) {
        this.host = host;
    }

    private void report(String event) {
        report(event, 0);
    }

    private void report(String event, double price) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " " + event + " " + price);
        if (host != null) {
            host.accept(event, price);
        }
    }

    public final void callLoadSuccess() {
        report("loaded");
    }

    public final void callLoadSuccess(double price) {
        report("loaded", price);
    }

    /**
     * The message is dropped and the code travels in the price slot of the report, whereas the
     * real loader hands both code and message to GroMore as a load failure.
     */
    public final void callLoadFail(int code, String message) {
        report("load failed", code);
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
        report(item.rewardVerify() ? "reward" : "no reward", item.getAmount());
    }
}
