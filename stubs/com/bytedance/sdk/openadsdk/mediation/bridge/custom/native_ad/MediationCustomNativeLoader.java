/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * feed loader. The call* reports go to the stand-in GroMore that created it by class name;
 * client bidding (type 1) is what it asks for; template or self-render is the slot's configuration.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class MediationCustomNativeLoader {
    private Consumer<List<? extends MediationCustomNativeAd>> host;
    private boolean expressRender = true;

    /**
     * Stand-in only: where the stand-in GroMore hears the load result (null on failure), and
     * whether the slot is configured for template rendering.
     */
    public final void setHost(Consumer<List<? extends MediationCustomNativeAd>> host, boolean expressRender) {
        this.host = host;
        this.expressRender = expressRender;
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public int getBiddingType() {
        return 1;
    }

    public boolean isExpressRender() {
        return expressRender;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " loaded " + ads.size());
        if (host != null) {
            host.accept(ads);
        }
    }

    public final void callLoadFail(int code, String message) {
        Log.i("StandInGroMore", getClass().getSimpleName() + " load failed " + code + " " + message);
        if (host != null) {
            host.accept(null);
        }
    }
}
