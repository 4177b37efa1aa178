/*
 * Adapts an SY SDK reward video ad to the RewardAdHolder. loadAd starts SDK initialization, after
 * which RewardLoadCallback asks the SDK to load with this object as listener. onRewardLoadSuccess
 * stores the ad, attaches RewardInteractionListener2 and reports the eCPM; showAd plays it in the
 * holder's activity and onBidResult reports the auction outcome to it.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.BidResult;
import com.selvavio.sy.api.AdBidLossInfo;
import com.selvavio.sy.api.AdBidWinInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYRewardVideoAd;
import com.selvavio.sy.api.listener.SYRewardVideoAdLoaderListener;
import ad.holder.RewardAdHolder;
import ads.reward.RewardAdCallbackBase;

import java.lang.ref.SoftReference;

public final class RewardAd2 extends RewardAdHolder implements SYRewardVideoAdLoaderListener {
    /**
     * RewardInteractionListener2 casts this to RewardAdCallback, so callers must pass that
     * subtype.
     */
    public final RewardAdCallbackBase adCallback;
    /**
     * Set only on load success; showAd, release and onBidResult act on it.
     */
    public SYRewardVideoAd rewardAd;

    public RewardAd2(SoftReference context, RewardAdCallbackBase adSource) {
        super(context, adSource);
        this.adCallback = adSource;
    }

    @Override
    public final void loadAd() {
        AdInitializer.initSdk(this, new RewardLoadCallback(this));
    }

    @Override
    public final void showAd() {
        // Nothing is shown unless an ad has loaded and is still valid.
        if (rewardAd == null || !rewardAd.isValid()) {
            return;
        }
        // Plays the ad in the activity provided by the holder.
        rewardAd.show(getActivity());
    }

    @Override
    public final void release() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void onRewardLoadSuccess(SYRewardVideoAd sysRewardVideoAd) {
        rewardAd = sysRewardVideoAd;
        SYRewardVideoAd sysAd = this.rewardAd;

        // The listener routes show, click, close, reward and error events back through this
        // adapter.
        sysAd.setAdInteractionListener(new RewardInteractionListener2(this));

        // Reports the loaded ad's eCPM to the holder, which is the value it bids with.
        onAdLoaded(this.rewardAd.getEcpm());
    }

    @Override
    public void onRewardLoadFail(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getCode()), adError.getMessage()));
    }

    /**
     * Win sends the price; loss sends the mapped reason, the price as a string and the OTHER
     * network name with "_ADN" appended.
     */
    @Override
    public final void onBidResult(boolean b, BidResult bidResult) {
        if (rewardAd != null) {
            if (b) {
                rewardAd.notifyBidWin(new AdBidWinInfo(bidResult.price));
            } else {
                AdBidLossInfo info = new AdBidLossInfo(AdInitializer.mapLoseType(bidResult.lossReason), String.valueOf(bidResult.price));
                info.setAdnName(AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_ADN");
                rewardAd.notifyBidLoss(info);
            }
        }
    }
}
