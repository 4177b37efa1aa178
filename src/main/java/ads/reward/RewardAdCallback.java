/*
 * Reward video loader: only "sy" suppliers get an adapter, and after the app hears onAdSucceed the
 * reward listener is told the video is cached.
 */
package ads.reward;

import android.app.Activity;

import com.selvavio.sa.api.SAAdRewardVideo;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;

import ads.adapter.RewardAd2;
import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;

/**
 * Reward video host: the SY reward videos of the slot bid, the winner plays over the activity.
 */
public final class RewardAdCallback extends BaseAdLoader implements RewardAdCallbackBase {
    public SAAdRewardVideo.SARewardVideoListener rewardListener;

    public RewardAdCallback(Activity activity, String slotId) {
        super(activity, slotId);
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        // Any other supplier id returns null, which loadAd skips; a slot with no "sy" supplier
        // fails with 9903.
        if ("sy".equals(info.supplierId)) {
            return new RewardAd2(new SoftReference<>(getActivity()), this);
        }
        return null;
    }

    /** The winner's video was loaded with it: cached. */
    @Override
    protected void onSucceeded() {
        if (rewardListener != null) {
            rewardListener.onVideoCached();
        }
    }
}
