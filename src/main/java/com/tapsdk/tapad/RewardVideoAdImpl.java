/*
 * Reward video ad backed by one AdInfo. It reports bidding outcomes through AdNativeImpl, checks
 * expiry, and shows the ad by launching the ad activity with the ad and request as extras. Showing
 * attaches this object to its AdCallbackRegistry.Entry and records the entry's hashCode as
 * registryKey. dispose later uses that key to remove the entry from the static registry map.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

public final class RewardVideoAdImpl implements TapRewardVideoAd {
    public final AdInfo adInfo;
    public final AdNativeImpl reporter;
    public final AdRequest request;
    public final AdCallbackRegistry.Entry registry;
    public TapRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Integer.MIN_VALUE marks that no callback entry has been registered yet.
     */
    public int registryKey;

    public RewardVideoAdImpl(AdRequest request, AdNativeImpl reporter, AdCallbackRegistry.Entry registry, AdInfo adInfo) {
        this.reporter = reporter;
        this.adInfo = adInfo;
        this.registry = registry;
        this.request = request;
        this.registryKey = Integer.MIN_VALUE;
    }

    /**
     * 销毁激励广告，移除已登记的回调。
     */
    public void dispose() {
        int c_id;
        // Before any show, or while the key is still MIN_VALUE, dispose removes nothing.
        if((c_id = this.registryKey) != Integer.MIN_VALUE) {
            Integer key = c_id;
            AdCallbackRegistry.entries.remove(key);
        }
    }

    /**
     * 获取激励广告的媒体额外信息。
     */
    public Map<String, Object> getMediaExtraInfo() {
        return this.adInfo.mediaExtraInfoMap;
    }

    /**
     * 获取激励广告的价格。
     */
    public long getPrice() {
        return this.adInfo.bidPrice;
    }

    /**
     * 检查激励广告是否有效。
     */
    public boolean isValid() {
        long expireTime = this.adInfo.expireTime;
        long beijingTimeMillis = DensityUtils2.getBeijingTimeMillis();

        // expireTime is multiplied by 1000 before it is compared with the millisecond clock. For
        // example, expireTime 5 gives 5000, so the ad is valid while the clock reads below 5000.
        return expireTime * 1000 > beijingTimeMillis;
    }

    /**
     * 发送激励广告的竞价失败通知。
     *
     * @param lossMessage 竞价失败的消息。
     */
    public void sendLossNotification(Map<String, Object> lossMessage) {
        this.reporter.reportBiddingResult(AdType.RewardedAd, false, adInfo, lossMessage);
    }

    /**
     * 发送激励广告的竞价成功通知。
     *
     * @param winMessage 竞价成功的消息。
     */
    public void sendWinNotification(Map<String, Object> winMessage) {
        this.reporter.reportBiddingResult(AdType.RewardedAd, true, adInfo, winMessage);
    }

    /**
     * 设置激励广告的交互监听器。
     *
     * @param listener 交互监听器。
     */
    public void setRewardAdInteractionListener(TapRewardVideoAd.RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    /**
     * 显示激励视频广告。
     *
     * @param activity 用于显示广告的Activity。
     */
    public void showRewardVideoAd(Activity activity) {
        // When the debounce check rejects a show for this ad type and trackId, nothing is attached
        // or launched.
        if (AdDebounceManager.shouldShow(AdType.RewardedAd, adInfo.trackId)) {
            Intent intent = AdNativeImpl.createAdIntent(activity, this.adInfo);
            int hashCode;
            this.registry.attach(this);

            Bundle bundle = new Bundle();
            // The entry's hashCode becomes the key passed to the activity as c_id; a hashCode
            // equal to the MIN_VALUE sentinel is not stored or passed.
            if((hashCode = this.registry.hashCode()) != Integer.MIN_VALUE) {
                this.registryKey = hashCode;
                bundle.putInt("c_id", hashCode);
            }
            // Both parcelables travel in the same Bundle, so the activity receives the ad data and
            // the original request alongside the optional c_id.
            bundle.putParcelable("data", this.adInfo);
            bundle.putParcelable("request", this.request);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}
