/*
 * Bidding listener bound to a RewardVideoLoader; it receives the SDK's success flag, message and
 * map, and takes no action on them.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingFailCallback3 implements BiddingListener {
    public final RewardVideoLoader rewardVideoLoader;

    public BiddingFailCallback3(RewardVideoLoader rewardVideoLoader) {
        this.rewardVideoLoader = rewardVideoLoader;
    }

    @Override // com.baidu.mobads.sdk.api.BiddingListener
    public final void onBiddingResult(boolean success, String msg, HashMap nurl) {
    }
}
