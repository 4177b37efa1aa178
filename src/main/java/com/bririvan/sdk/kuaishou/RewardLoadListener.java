/*
 * Receives the Kuaishou load results for one RewardVideoController and moves them into its state.
 * onRewardVideoResult keeps the first ad of the list, rejects an eCPM below 1, prices it with the
 * slot's profit rate, writes the prices to the slot and reports onAdLoaded with the bid callback.
 * onRewardVideoAdLoad then checks the stored ad, marks the bid callback ready and reports
 * onAdRendered, or a render failure if no usable ad is stored. Request errors reach the render
 * listener as load failures.
 */
package com.bririvan.sdk.kuaishou;

import androidx.annotation.Nullable;

import com.bririvan.sdk.log.DMLog;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * 激励视频广告加载回调
 */
public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVideoController owner;

    public RewardLoadListener(RewardVideoController controller) {
        owner = controller;
    }

    @Override
    public void onError(int code, String msg) {
        DMLog.b("激励视频广告请求失败, code= " + code + " ,msg= " + msg);
        if (RewardVideoController.getRenderListener(owner) != null) {
            RewardVideoController.getRenderListener(owner).onLoadFail(msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        if (RewardVideoController.getRenderListener(owner) != null) {
            // The list argument is not read here. Readiness depends on the ad stored by
            // onRewardVideoResult and on its isAdEnable flag.
            if (RewardVideoController.getBidCallback(owner) == null || RewardVideoController.getRewardVideoAd(owner) == null || !RewardVideoController.getRewardVideoAd(owner).isAdEnable()) {
                RewardVideoController.failWith(owner, "渠道返回的激励视频广告为空,无法渲染");
            } else {
                DMLog.c("激励视频资源下载完成");
                RewardVideoController.getBidCallback(owner).setReady(true);
                RewardVideoController.getRenderListener(owner).onAdRendered(RewardVideoController.getBidCallback(owner), "快手");
            }
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        try {
            // Without a render listener nobody can take the ad, so this is treated like an empty
            // list. reportError then only logs, because handleError also needs the listener.
            if (list == null || list.isEmpty() || RewardVideoController.getRenderListener(owner) == null) {
                RewardVideoController.reportError(owner, "广告列表为空");
                return;
            }
            RewardVideoController.setRewardVideoAd(owner, list.get(0));
            if (RewardVideoController.getRewardVideoAd(owner) == null || RewardVideoController.getBidCallback(owner) == null) {
                RewardVideoController.reportError(owner, "广告获取失败");
                return;
            }

            int ecpm = RewardVideoController.getRewardVideoAd(owner).getECPM();
            // eCPM is in fen, as the logs state. For example, getECPM() = 0 stops the load here.
            if (ecpm < 1) {
                RewardVideoController.reportError(owner, "原价低于1分钱,请求失败, ecpm = " + ecpm);
                return;
            }
            // 利润率
            int markup = RewardVideoController.getAdSlot(owner) != null ? RewardVideoController.getAdSlot(owner).getProfitRate() : 0;
            // 计算现价
            long imp = RewardVideoController.computeSettlePrice(owner, (long) ecpm, markup);
            // 广告价格设置
            if (RewardVideoController.getAdSlot(owner) != null) {
                RewardVideoController.getAdSlot(owner).setOriginalPrice(ecpm);
                RewardVideoController.getAdSlot(owner).setNetPrice(imp);
                RewardVideoController.getAdSlot(owner).setTimestamp(RewardVideoController.fetchBidValue(owner));
            }

            DMLog.c("激励视频原价 = " + ecpm + " 分,现价 = " + imp + " 分");

            // The priced value, not the raw eCPM, is what the bid callback carries into bidding.
            RewardVideoController.getBidCallback(owner).setBidPrice(imp);
            RewardVideoController.getRenderListener(owner).onAdLoaded(RewardVideoController.getBidCallback(owner), RewardVideoController.getAdSlot(owner));
        } catch (Throwable e) {
            // Any runtime failure, such as a throwing SDK getter, ends as a load failure instead
            // of escaping into the SDK callback.
            RewardVideoController.reportError(owner, "请求处理异常: " + e);
        }
    }
}
