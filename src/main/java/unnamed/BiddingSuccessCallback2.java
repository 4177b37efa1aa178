/*
 * Bidding listener for a RewardVideoLoader owner, which it keeps; the result callback does nothing
 * with the win flag, price string or price map.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingSuccessCallback2 implements BiddingListener {
    public final RewardVideoLoader owner;

    public BiddingSuccessCallback2(RewardVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onBiddingResult(boolean isBidWin, String aecpm, HashMap mapEcpm) {
    }
}
