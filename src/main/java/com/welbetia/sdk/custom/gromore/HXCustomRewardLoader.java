/*
 * Connects the mediation rewarded-video loader to the HX rewarded video SDK. load runs on a pool
 * thread: it creates the HXRewardVideoAd from the slot id, keeps it in a volatile field, and
 * starts loading. On success it reports to mediation, with a clamped price under client bidding,
 * and attaches a listener that maps click, close, show, reward, play-end and error events to
 * mediation callbacks. The reward amount and name come from the ad slot passed to load.
 * isReadyCondition, receiveBidResult, showAd and onDestroy all act on the same field, so each
 * depends on load having run first.
 */
package com.welbetia.sdk.custom.gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAd;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdInteractionListener;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdListener;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdRequest;
import com.welbetia.sdk.core.ad.AdErrorInfo;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class HXCustomRewardLoader extends MediationCustomRewardVideoLoader {

    private static final String TAG = "HXCustomRewardLoader";

    /**
     * Volatile because load assigns it on a pool thread while readiness checks, bid results and
     * showAd read it from other threads.
     */
    private volatile HXRewardVideoAd rewardVideoAd;

    public HXCustomRewardLoader() {

    }

    /**
     * Bidding type 1 makes success carry an eCPM price; other types report success without one.
     */
    public boolean isClientBidding() {
        return this.getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Log.d(TAG, "load");
        // Loading runs on a pool thread, so load returns before any HX callback.
        ThreadUtils.runOnThreadPool(() -> {
            Log.d(TAG, "load thread");
            HXRewardVideoAdRequest l2AdRequest = new HXRewardVideoAdRequest.Builder()
                    .setSlotId(serviceConfig.getADNNetworkSlotId())
                    .build();
            // Stored in the field before loadAd is called, because the success callback attaches
            // its listener through the field, not through the parameter.
            rewardVideoAd = new HXRewardVideoAd(ContextUtil.getContext(context), l2AdRequest, new HXRewardVideoAdListener() {
                @Override
                public void onAdLoadError(AdError error) {
                    Log.d(TAG, "onAdLoadError code: " + error.getCode() + " msg: " + error.getMsg());
                    callLoadFail(error.getCode(), error.getMsg());
                }

                @Override
                public void onAdLoadSuccess(HXRewardVideoAd rewardVideoAd) {
                    Log.d(TAG, "onLoadSuccess");
                    // A negative eCPM is clamped to 0 before it is reported, e.g. -0.5 becomes 0.
                    if (isClientBidding()) {
                        double ecpm = rewardVideoAd.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        callLoadSuccess(ecpm);
                    } else {
                        callLoadSuccess();
                    }
                    // The listener is attached only after a successful load, so events map to
                    // mediation callbacks only for a loaded ad.
                    HXCustomRewardLoader.this.rewardVideoAd.setInteractionListener(new HXRewardVideoAdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            callRewardVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            callRewardVideoAdClosed();
                        }

                        @Override
                        public void onAdShow() {
                            callRewardVideoAdShow();
                        }

                        @Override
                        public void onAdShowError(AdError adError) {
                            callRewardVideoError();
                        }

                        @Override
                        public void onUserRewarded() {
                            // The amount defaults to 0 and the name to an empty string when adSlot
                            // or its mediation slot is null; otherwise both come from the
                            // mediation slot.
                            float rewardAmount = 0;
                            if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                            }
                            String rewardName = "";
                            if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                rewardName = adSlot.getMediationAdSlot().getRewardName();
                            }
                            // Copied into effectively final locals so the anonymous reward item
                            // below can capture them.
                            float finalRewardAmount = rewardAmount;
                            String finalRewardName = rewardName;
                            // The reported reward always passes verification and carries no custom
                            // data.
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                @Override
                                public boolean rewardVerify() {
                                    return true;
                                }

                                @Override
                                public float getAmount() {
                                    return finalRewardAmount;
                                }

                                @Override
                                public String getRewardName() {
                                    return finalRewardName;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    return null;
                                }
                            });
                        }

                        // Playback start has no mediation callback; only playback end is reported,
                        // as completion.
                        @Override
                        public void onVideoAdPlayStart() {

                        }

                        @Override
                        public void onVideoAdPlayEnd() {
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onVideoAdPlayError(AdError adError) {
                            callRewardVideoError();
                        }
                    });
                }
            });
            rewardVideoAd.loadAd();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad only if load created one; with no ad, this step does nothing.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // The readiness check runs as a pool task that returns READY only when an ad exists and
        // reports isReady.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(() -> {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // 变成同步方式
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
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

        // A win forwards the winning price. A loss forwards the price and a code mapped by
        // HXBidingUtil. With no ad, only the log line runs.
        if (isWin) {
            Log.d(HXCustomRewardLoader.TAG, "竞价成功，获胜价格: " + ecpm);

            if (rewardVideoAd != null){
                rewardVideoAd.win(ecpm);
            }
        } else {
            Log.d(HXCustomRewardLoader.TAG, "竞价失败，原因: " + HXBidingUtil.getLoseReasonText(lossReason) + ", 获胜价格: "+ ecpm);
            if (rewardVideoAd != null){
                rewardVideoAd.loss(ecpm, HXBidingUtil.getLoseCode(lossReason));
            }
        }
    }

    @Override
    public void showAd(final Activity activity) {
        // Without a created ad, showAd reports the ERROR_SHOW_AD_IS_NULL code and message through
        // callLoadFail and stops.
        if (rewardVideoAd == null) {
            callLoadFail(AdErrorInfo.ERROR_SHOW_AD_IS_NULL.getCode(),
                    AdErrorInfo.ERROR_SHOW_AD_IS_NULL.getMsg());
            return;
        }
        // Unlike the interstitial loader, this show call runs directly on the calling thread.
        this.rewardVideoAd.showAd(activity);
    }

}
