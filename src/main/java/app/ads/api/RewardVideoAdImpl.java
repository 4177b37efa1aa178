/*
 * Adapts the public reward video interface onto a RewardAdCallback delegate, which loads and plays
 * the ad. show hands the calling Activity to the delegate before showing. The listener is stored
 * in both the general field and the reward-typed field of the host.
 */
package app.ads.api;

import android.app.Activity;

import com.selvavio.sa.api.SAAdRewardVideo;

import ads.loader.BaseAdLoader;

import ads.reward.RewardAdCallback;

/**
 * 激励视频接口
 */
public final class RewardVideoAdImpl implements SAAdRewardVideo {
    public final RewardAdCallback delegate;

    public RewardVideoAdImpl(Activity activity, String slotId) {
        this.delegate = new RewardAdCallback(activity,slotId);
    }

    @Override
    public void load() {
        BaseAdLoader loader = delegate;
        // ecpm goes back to 0 on every load, so getECPM does not return an old bid.
        loader.ecpm = 0;
        loader.loadAd();
    }

    @Override
    public void show(Activity activity) {
        BaseAdLoader loader = delegate;
        loader.setActivity(activity);
        loader.show();
    }

    @Override
    public void setADListener(SARewardVideoListener listener) {
        RewardAdCallback host = delegate;
        host.listener = listener;
        host.rewardListener = listener;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void doBiding(boolean success, int ecpm) {
        delegate.notifyBidding(success, ecpm);
    }

    @Override
    public int getECPM() {
        return delegate.ecpm;
    }

}
