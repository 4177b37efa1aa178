/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * feed loader. The stand-in GroMore runs no custom networks, so the call* reports only log;
 * client bidding (type 1) and template rendering are what it asks for.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public int getBiddingType() {
        return 1;
    }

    public boolean isExpressRender() {
        return true;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " loaded " + ads.size());
    }

    public final void callLoadFail(int code, String message) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " load failed " + code + " " + message);
    }
}
