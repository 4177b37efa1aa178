/*
 * Receives bidding results for a feed loader. The callback takes no action, so the result, message
 * and extra map have no effect.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BidFailCallback implements BiddingListener {

    public final FeedAdLoader2 holder;

    public BidFailCallback(FeedAdLoader2 feedAdLoader2) {
        this.holder = feedAdLoader2;
    }

    @Override // com.baidu.mobads.sdk.api.BiddingListener
    public void onBiddingResult(boolean result, String message, HashMap extra) {
    }
}
