/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * interstitial loader. The stand-in GroMore runs no custom networks, so the call* reports only
 * log; client bidding (type 1) is what it asks for.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomInterstitialLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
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

    public final void callInterstitialShow() {
        report("show");
    }

    public final void callInterstitialAdClick() {
        report("click");
    }

    public final void callInterstitialClosed() {
        report("close");
    }
}
