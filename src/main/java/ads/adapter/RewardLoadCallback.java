/*
 * Callback run once SDK initialization finishes for RewardAd2. On success it loads a reward ad for
 * the supplier's slot id with RewardAd2 as the SDK listener; on error it reports the code and
 * message through onFailed.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sy.SYAdSdk;
import com.selvavio.sy.api.SYAdLoadParams;

public final class RewardLoadCallback implements AdLoadCallback {
    /**
     * Holds the reward adapter whose supplierInfo and failure path are used.
     */
    public final RewardAd2 nativeAd;

    public RewardLoadCallback(RewardAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void success() {
        // supplierInfo must already be set on the adapter, or reading slotId throws.
        SYAdLoadParams params = new SYAdLoadParams.Builder().setSlotId(nativeAd.supplierInfo.slotId).build();
        SYAdSdk.getAdManger().loadRewardAd(params, nativeAd);
    }

    @Override
    public void onError(String code, String msg) {
        nativeAd.onFailed(StarsAdError.parseErr(code, msg));
    }
}
