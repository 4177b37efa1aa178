/*
 * Loads and shows one Kuaishou rewarded video per controller and reports bid results for it.
 * loadAd stores the slot and render listener, creates a RewardBiddingCallback and starts a request
 * whose results arrive in a RewardLoadListener. Those callbacks reach the public fields through
 * the static helpers at the end. showAd moves to the UI thread, where exposeAd attaches an
 * interaction listener that forwards play events to the reward listener and the tracker before
 * showing. Request problems go to onLoadFail and unusable ads to onRenderFail.
 */
package com.bririvan.sdk.kuaishou;

import android.app.Activity;
import android.text.TextUtils;

import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.DMLog;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告
 */
public class RewardVideoController extends AdEventTracker {
    /**
     * Set from the first ad in the load result and cleared on destroy. showAd and both bid reports
     * check it for null.
     */
    public KsRewardVideoAd rewardVideoAd;
    // 竞价监听
    public TemplateAdImpl bidCallback;
    /**
     * Set through the bidding callback's setRewardAdListener. Every forward to it checks for null,
     * so events that arrive before it is set are dropped.
     */
    public DMTemplateAd.RewardAdListener rewardListener;
    // 渲染监听
    public TemplateAdCallback renderListener;
    // 广告槽位
    public ChannelAdTracker adSlot;

    @Override
    public String getLogPrefix() {
        return "快手->激励视频广告->";
    }

    /**
     * 请求激励视频广告
     *
     * @param slot     广告槽位
     * @param config   广告配置
     * @param listener 广告监听
     */
    public void loadAd(ChannelAdTracker slot, DMAdConfig config, TemplateAdCallback listener) {
        // 保存广告监听与槽位
        renderListener = listener;
        adSlot = slot;
        // The listener and slot are stored before the try, so any exception below, including one
        // from a null slot, still reaches the listener via handleError.
        try {
            // 初始化广告回调
            bidCallback = new RewardBiddingCallback(this);
            // 获取广告控制器
            if (KsAdSDK.getLoadManager() != null) {
                // 构建广告请求
                KsScene.Builder builder = new KsScene.Builder(Long.valueOf(slot.getChannelPositionId()));
                // Reward extras are set only when a config is given. An empty user id or extra is
                // left out, so the map passed on may be empty.
                if (config != null) {
                    String userId = config.getUserId();
                    String extInfo = config.getExtra();
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(userId)) {
                        map.put("thirdUserId", userId);
                    }
                    if (!TextUtils.isEmpty(extInfo)) {
                        map.put("extraData", extInfo);
                    }
                    builder.rewardCallbackExtraData(map);
                }
                // 请求广告资源
                KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new RewardLoadListener(this));
            } else {
                // With no load manager no request is sent, and the caller gets onLoadFail.
                handleError("激励视频广告控制器为空");
            }
        } catch (Throwable e) {
            handleError("激励视频请求异常: " + e);
        }
    }

    /**
     * 展示广告
     *
     * @param activity 上下文
     */
    public final void showAd(Activity activity) {
        try {
            // Shows only with a valid activity and an ad the SDK still reports as enabled.
            // Otherwise the reward listener gets onVideoError.
            if (OpenUtils.checkActivity(activity) && rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                // exposeAd runs later on the UI thread, so its exceptions are caught inside
                // exposeAd and not by this try.
                activity.runOnUiThread(() -> {
                    exposeAd(activity);
                });
            } else {
                DMLog.b("激励视频广告展示失败,对象为空");
                if (rewardListener != null) {
                    rewardListener.onVideoError();
                }
            }
        } catch (Throwable e) {
            DMLog.b("激励视频->广告显示异常 : " + e);
            if (rewardListener != null) {
                rewardListener.onVideoError();
            }
        }
    }

    /**
     * 广告曝光
     *
     * @param activity 上下文
     */
    private void exposeAd(Activity activity) {
        try {
            // Registered before showRewardVideoAd is called, so the listener is in place when
            // playback starts.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                    // Clicks and play starts also go to the tracker, and those calls are made even
                    // when no reward listener is set.
                    notifyAdClick();
                }

                @Override
                public void onPageDismiss() {
                    DMLog.c("激励视频页面关闭");
                    if (rewardListener != null) {
                        rewardListener.onAdClose();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    DMLog.b("激励视频播放出错, code = " + code + " , extra = " + extra);
                    if (rewardListener != null) {
                        rewardListener.onVideoError();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    DMLog.c("激励视频播放完成");
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    DMLog.c("激励视频开始播放");
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    notifyShowStart();
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    DMLog.c("激励视频跳过");
                    if (rewardListener != null) {
                        rewardListener.onSkipVideo();
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> map) {
                }

                @Override
                public void onRewardVerify() {
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                    DMLog.c("额外奖励的回调，在触发激励视频的额外奖励的时候进行通知,extraRewardType = " + extraRewardType);
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    DMLog.c("激励视频分阶段回调奖励,taskType = " + taskType + " , currentTaskStatus = " + currentTaskStatus);
                    if (rewardListener == null) return;
                    // Task type 0 maps to reward type 0 and any other value to 1. For example,
                    // taskType 2 with status 1 gives onRewardArrived(true, 1, null). The status is
                    // only logged.
                    if (taskType == 0) {
                        rewardListener.onRewardArrived(true, 0, null);
                    } else {
                        rewardListener.onRewardArrived(true, 1, null);
                    }
                }
            });

            // 自动适配横竖屏
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(!OpenUtils.isVertical(activity)).build();
            // 展示广告
            rewardVideoAd.showRewardVideoAd(activity, config);
        } catch (Throwable e) {
            DMLog.b("激励视频->曝光异常 : " + e);
            if (rewardListener != null) {
                rewardListener.onVideoError();
            }
        }
    }

    /**
     * 上报竞价成功
     *
     * @param winPrice 成交价
     */
    public final void reportBidSuccess(long winPrice) {
        try {
            // Reached from biddingSuccess before notifyBidWin. The win price is handed to the ad
            // as its bid eCPM.
            if (rewardVideoAd != null) {
                rewardVideoAd.setBidEcpm(winPrice, 0);
            } else {
                DMLog.b("激励视频广告竞价成功上报失败,广告对象为空");
            }
        } catch (Throwable e) {
            DMLog.b("激励视频->上报竞价成功事件异常 : " + e);
        }
    }

    /**
     * 上报竞价失败
     *
     * @param winPrice 成交价
     */
    public final void reportBidFailed(long winPrice) {
        try {
            if (rewardVideoAd != null) {
                AdExposureFailedReason reason = new AdExposureFailedReason();
                // The highest price passed to biddingFailed is sent as the win eCPM, narrowed from
                // long to int.
                reason.setWinEcpm((int) winPrice);
                rewardVideoAd.reportAdExposureFailed(2, reason);
            } else {
                DMLog.b("激励视频广告竞价失败上报失败,广告对象为空");
            }
        } catch (Throwable e) {
            DMLog.b("激励视频->上报竞价失败事件异常 : " + e);
        }
    }

    // 失败回调
    public final void handleError(String message) {
        DMLog.b(message);
        if (renderListener != null) {
            renderListener.onLoadFail(message);
        }
    }

    // 上报渲染失败
    public final void renderFail(String message) {
        DMLog.b(message);
        if (renderListener != null) {
            ErrorReporter.getInstance();
            renderListener.onRenderFail(-6001, message);
        }
    }

    // 供回调类访问的辅助方法
    public static long computeSettlePrice(RewardVideoController controller, long price, float rate) {
        return controller.calcSettlePrice(price, rate);
    }

    public static ChannelAdTracker getAdSlot(RewardVideoController controller) {
        return controller.adSlot;
    }

    public static TemplateAdCallback setRenderListener(RewardVideoController controller, TemplateAdCallback listener) {
        controller.renderListener = listener;
        return listener;
    }

    public static void sendBidFailed(RewardVideoController controller, long price) {
        controller.reportBidFailed(price);
    }

    public static DMTemplateAd.RewardAdListener getRewardListener(RewardVideoController controller) {
        return controller.rewardListener;
    }

    public static void reportError(RewardVideoController controller, String message) {
        controller.handleError(message);
    }

    public static DMTemplateAd.RewardAdListener setRewardListener(RewardVideoController controller, DMTemplateAd.RewardAdListener listener) {
        controller.rewardListener = listener;
        return listener;
    }

    /**
     * Called with the first result ad by the load listener and with null by destroy.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoController controller, KsRewardVideoAd ad) {
        controller.rewardVideoAd = ad;
        return ad;
    }

    public static void sendBidSuccess(RewardVideoController controller, long price) {
        controller.reportBidSuccess(price);
    }

    public static void displayAd(RewardVideoController controller, Activity activity) {
        controller.showAd(activity);
    }

    public static void failWith(RewardVideoController controller, String message) {
        controller.renderFail(message);
    }

    /**
     * The load listener stores this value as the slot's timestamp.
     */
    public static long fetchBidValue(RewardVideoController controller) {
        return controller.getBidValue();
    }

    public static void dispatchShowStart(RewardVideoController controller) {
        controller.notifyShowStart();
    }

    public static void dispatchAdClick(RewardVideoController controller) {
        controller.notifyAdClick();
    }

    /**
     * Invoked by biddingSuccess right after sendBidSuccess, so the ad is told the win price before
     * the tracker event.
     */
    public static void dispatchBidWin(RewardVideoController controller) {
        controller.notifyBidWin();
    }

    /**
     * Invoked by biddingFailed right after sendBidFailed.
     */
    public static void dispatchBidLoss(RewardVideoController controller) {
        controller.notifyBidLoss();
    }

    public static TemplateAdCallback getRenderListener(RewardVideoController controller) {
        return controller.renderListener;
    }

    public static KsRewardVideoAd getRewardVideoAd(RewardVideoController controller) {
        return controller.rewardVideoAd;
    }

    public static TemplateAdImpl getBidCallback(RewardVideoController controller) {
        return controller.bidCallback;
    }

}
