/*
 * Connects the mediation native (feed) loader to the HX native ad SDK. load runs on a pool thread:
 * it builds a request from the slot id and the accepted express size, stores the HXNativeAd in a
 * shared field, and starts the load. The load callback wraps the first response as a template or a
 * self-render ad, adds a price under client bidding, and reports success or failure to mediation.
 * receiveBidResult and onDestroy later act on the same stored ad. That ad only exists once load
 * has run.
 */
package com.welbetia.sdk.custom.gromore;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.natives.HXNativeAd;
import com.welbetia.sdk.api.natives.HXNativeAdListener;
import com.welbetia.sdk.api.natives.HXNativeAdRequest;
import com.welbetia.sdk.api.natives.HXNativeAdResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HXCustomFeedLoader extends MediationCustomNativeLoader {

    private static final String TAG = "HXCustomFeedLoader";

    /**
     * Interaction listener, null until setAdInteractionListener is called; the getter hands it to
     * other code.
     */
    private HXCustomFeedLoader.AdInteractionListener mAdInteractionListener;

    /**
     * Volatile because load writes it on a pool thread while receiveBidResult and onDestroy may
     * read or clear it from other threads.
     */
    private volatile HXNativeAd nativeAd;

    public HXCustomFeedLoader() {

    }

    /**
     * Rounds to the nearest pixel for non-negative values, e.g. 101 dp at density 1.5 gives 151.5
     * + 0.5 = 152.0, which the cast keeps as 152.
     */
    private int dp2px(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }


    public HXCustomFeedLoader.AdInteractionListener getAdInteractionListener() {
        return mAdInteractionListener;
    }

    /**
     * Only bidding type 1 counts as client bidding; in that case each loaded ad gets a bidding
     * price before success is reported.
     */
    public boolean isClientBidding() {
        return this.getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // Request building and loading run off the calling thread, so load returns before any
        // callback fires.
        ThreadUtils.runOnThreadPool(() -> {
            // The accepted express width and height come in dp and are converted to pixels for the
            // HX request.
            HXNativeAdRequest l2AdRequest = new HXNativeAdRequest.Builder()
                    .setSlotId(serviceConfig.getADNNetworkSlotId())
                    .setWidthInPx(dp2px(context, adSlot.getExpressViewAcceptedWidth()))
                    .setHeightInPx(dp2px(context, adSlot.getExpressViewAcceptedHeight()))
                    .build();
            // The field is assigned before loadAd runs, so the success callback can pass this same
            // instance to the template ad.
            nativeAd = new HXNativeAd(ContextUtil.getContext(context), l2AdRequest, new HXNativeAdListener() {
                @Override
                public void onAdLoadError(AdError error) {
                    callLoadFail(error.getCode(), error.getMsg());
                }

                @Override
                public void onAdLoadSuccess(List<HXNativeAdResponse> responses) {
                    // A null or empty response list is reported as a load failure with the fixed
                    // code 204, not as an empty success.
                    if (responses == null || responses.isEmpty()) {
                        callLoadFail(204, "no ad");
                        return;
                    }
                    // Only the first response is wrapped; any further responses are ignored.
                    HXNativeAdResponse l2AdResponse = responses.get(0);

                    // The template path passes the HXNativeAd and this loader to the wrapper,
                    // while the self-render path passes only the response.
                    if (HXCustomFeedLoader.this.isExpressRender()) {
                        Log.d(HXCustomFeedLoader.TAG, "加载信息流模板广告成功");
                        List<MediationCustomNativeAd> ads = new ArrayList<>();
                        HXFeedExpressAd ad = new HXFeedExpressAd(context, HXCustomFeedLoader.this.nativeAd, l2AdResponse, HXCustomFeedLoader.this);
                        if (HXCustomFeedLoader.this.isClientBidding()) {
                            // A negative eCPM is raised to 0 before it becomes the bid price, e.g.
                            // -1 becomes 0 while 12.5 stays 12.5.
                            double ecpm = l2AdResponse.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            ad.setBiddingPrice(ecpm);
                        }
                        ads.add(ad);
                        callLoadSuccess(ads);
                    } else {
                        Log.d(HXCustomFeedLoader.TAG, "加载信息流自渲染广告成功");
                        List<MediationCustomNativeAd> ads = new ArrayList<>();
                        HXFeedNativeAd ad = new HXFeedNativeAd(context, l2AdResponse);
                        if (HXCustomFeedLoader.this.isClientBidding()) {
                            double ecpm = l2AdResponse.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            ad.setBiddingPrice(ecpm);
                        }
                        ads.add(ad);
                        callLoadSuccess(ads);
                    }


                }
            });
            nativeAd.loadAd();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes onDestroy a no-op before any load or when called twice. Clearing
        // the field also makes later bid results skip the ad.
        if (nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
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

        // A win forwards the winning price. A loss forwards the price and a reason code mapped
        // through HXBidingUtil. With no ad loaded, only the log line runs.
        if (isWin) {
            Log.d(TAG, "竞价成功，获胜价格: " + ecpm);
            if (nativeAd != null){
                nativeAd.win(ecpm);
            }

        } else {
            Log.d(TAG, "竞价失败，原因: " + HXBidingUtil.getLoseReasonText(lossReason) + ", 获胜价格: "+ ecpm);
            if (nativeAd != null){
                nativeAd.loss(ecpm, HXBidingUtil.getLoseCode(lossReason));
            }
        }
    }

    /**
     * Feed 广告与用户交互的监听器
     */
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener adInteractionListener) {
        this.mAdInteractionListener = adInteractionListener;
    }
}
