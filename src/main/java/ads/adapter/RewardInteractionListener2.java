/*
 * Forwards reward video events from the SDK. Show and click go to the RewardAd2 holder methods,
 * and playback errors go to onFailed like load failures. Close, completion, skip and reward go to
 * listeners held by the RewardAdCallback, and before each of these the adapter's supplierInfo is
 * set on the callback so those listeners see which supplier produced the event.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.api.SAAdRewardVideo;
import com.selvavio.sa.base.SABaseADListener;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYRewardVideoAd;
import ads.reward.RewardAdCallback;

public final class RewardInteractionListener2 implements SYRewardVideoAd.AdInteractionListener {
    public final RewardAd2 rewardAd;

    public RewardInteractionListener2(RewardAd2 rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onRewardAdShow(SYRewardVideoAd sysRewardVideoAd) {
        // The eCPM comes from the adapter's stored ad rather than the callback argument, cast to
        // float.
        float ecpm = (float) rewardAd.rewardAd.getEcpm();
        rewardAd.onAdShow(ecpm);
    }

    @Override
    public void onRewardAdClick(SYRewardVideoAd sysRewardVideoAd) {
        rewardAd.onAdClick();
    }

    @Override
    public void onRewardAdClose(SYRewardVideoAd sysRewardVideoAd) {
        if (rewardAd.adCallback != null) {
            AdSupplierInfo supplierInfo = rewardAd.supplierInfo;
            // Cast to RewardAdCallback; any other callback type throws ClassCastException.
            RewardAdCallback callback = (RewardAdCallback) rewardAd.adCallback;
            callback.setSupplierInfo(supplierInfo);
            // Close goes to the general ad listener, while completion, skip and reward go to the
            // separate reward listener.
            SABaseADListener listener = callback.listener;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardAd.adCallback != null) {
            AdSupplierInfo supplierInfo = rewardAd.supplierInfo;
            RewardAdCallback callback = (RewardAdCallback) rewardAd.adCallback;
            callback.setSupplierInfo(supplierInfo);
            SAAdRewardVideo.SARewardVideoListener listener = callback.rewardListener;
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        if (rewardAd.adCallback != null) {
            RewardAdCallback callback = (RewardAdCallback) rewardAd.adCallback;
            callback.setSupplierInfo(rewardAd.supplierInfo);
            if (callback.rewardListener != null) {
                callback.rewardListener.onVideoSkip();
            }
        }
    }

    @Override
    public void onVideoError(SYRewardVideoAd sysRewardVideoAd, AdError adError) {
        // Playback errors take the same failure path as load failures.
        rewardAd.onFailed(StarsAdError.parseErr(String.valueOf(adError.getCode()), adError.getMessage()));
    }

    @Override
    public void onRewardArrived(SYRewardVideoAd sysRewardVideoAd) {
        if (rewardAd.adCallback != null) {
            AdSupplierInfo supplierInfo = rewardAd.supplierInfo;
            RewardAdCallback callback = (RewardAdCallback) rewardAd.adCallback;
            callback.setSupplierInfo(supplierInfo);
            SAAdRewardVideo.SARewardVideoListener listener = callback.rewardListener;
            if (listener != null) {
                // Reward delivery reaches the app only through this listener; if it is null the
                // reward event is dropped.
                listener.onAdReward();
            }
        }
    }
}
