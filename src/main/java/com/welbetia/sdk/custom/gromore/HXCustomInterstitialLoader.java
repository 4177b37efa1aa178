/*
 * Connects the mediation interstitial loader to the HX interstitial SDK. load runs on a pool
 * thread: it creates the HXInterstitialAd with the slot id, keeps it in a volatile field, and
 * starts loading. On success it reports to mediation, with a clamped price under client bidding,
 * and then attaches a listener that turns HX click, close and show events into mediation
 * callbacks. receiveBidResult and showAd read the same field, so both expect load to have assigned
 * it first.
 */
package com.welbetia.sdk.custom.gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.interstitial.HXInterstitialAd;
import com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener;
import com.welbetia.sdk.api.interstitial.HXInterstitialAdListener;
import com.welbetia.sdk.api.interstitial.HXInterstitialAdRequest;
import com.welbetia.sdk.core.ad.AdErrorInfo;

import java.util.Map;

public class HXCustomInterstitialLoader extends MediationCustomInterstitialLoader {

    private static final String TAG = "HXCustomInterstitialLoader";

    /**
     * Written on the load pool thread and read by receiveBidResult and showAd, possibly on other
     * threads, hence volatile.
     */
    private volatile HXInterstitialAd interstitialAd;

    /**
     * Bidding type 1 makes load success carry an eCPM price; any other type reports success
     * without one.
     */
    public boolean isClientBidding() {
        return this.getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HXInterstitialAdRequest l2AdRequest = new HXInterstitialAdRequest.Builder()
                        .setSlotId(serviceConfig.getADNNetworkSlotId()).build();
                // Assigned to the field before the load call at the end of run, which reaches the
                // ad through this field.
                interstitialAd = new HXInterstitialAd(ContextUtil.getContext(context), l2AdRequest, new HXInterstitialAdListener() {

                    @Override
                    public void onAdLoadError(AdError error) {
                        callLoadFail(error.getCode(), error.getMsg());
                    }

                    @Override
                    public void onAdLoadSuccess(HXInterstitialAd interstitialAd) {
                        Log.d(TAG, "onAdLoadSuccess");
                        // A negative eCPM is clamped to 0 before it is reported, e.g. -3.0 becomes
                        // 0.0.
                        if (isClientBidding()) {
                            double ecpm = interstitialAd.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            callLoadSuccess(ecpm);
                        } else {
                            callLoadSuccess();
                        }
                        // The interaction listener is attached only after a successful load.
                        // Before that, HX events have no mapping to mediation callbacks.
                        interstitialAd.setInteractionListener(new HXInterstitialAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                callInterstitialAdClick();
                            }
                            @Override
                            public void onAdClose() {
                                callInterstitialClosed();
                            }
                            @Override
                            public void onAdShow() {
                                callInterstitialShow();
                            }
                            @Override
                            public void onAdShowError(AdError error) {
                                callLoadFail(error.getCode(), error.getMsg());
                            }
                        });
                    }
                });
                HXCustomInterstitialLoader.this.interstitialAd.loadAd();
            }
        });
    }

    /**
     * 竞价结果通知回调
     *
     * @param isWin       是否竞胜
     * @param ecpm        获胜价格
     * @param lossReason  竞败原因
     * @param auctionInfo 竞价附加信息
     */
    @Override
    public void receiveBidResult(boolean isWin, double ecpm, int lossReason, Map<String, Object> auctionInfo) {
        // The winning price, or the price plus a loss code mapped by HXBidingUtil, is forwarded
        // only if an ad was created; otherwise only the log line runs.
        if (isWin) {
            Log.d(HXCustomInterstitialLoader.TAG, "竞价成功，获胜价格: " + ecpm);
            if (interstitialAd != null){
                interstitialAd.win(ecpm);
            }

        } else {
            Log.d(HXCustomInterstitialLoader.TAG, "竞价失败，原因: " + HXBidingUtil.getLoseReasonText(lossReason) + ", 获胜价格: "+ ecpm);
            if (interstitialAd != null){
                interstitialAd.loss(ecpm, HXBidingUtil.getLoseCode(lossReason));
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        // With no ad created, showAd reports the ERROR_SHOW_AD_IS_NULL code and message through
        // callLoadFail and stops.
        if (interstitialAd == null) {
            callLoadFail(AdErrorInfo.ERROR_SHOW_AD_IS_NULL.getCode(), AdErrorInfo.ERROR_SHOW_AD_IS_NULL.getMsg());
            return;
        }


        Log.d(TAG, "HXCustomInterstitialLoader 自定义的showAd");
        // The show call is posted to the UI thread through the pool. The field is checked again
        // inside because it may change before the task runs.
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            if (interstitialAd != null) {
                interstitialAd.showAd(activity);
            }
        });
    }
}
