/*
 * Negative-feedback listener for a FeedAdLoader5 owner: when a complaint succeeds, it only writes
 * a warning log with the owner's tag and current LoadAd.
 */
package unnamed;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

public final class ComplainFeedbackListener implements NegativeFeedbackListener {
    public final FeedAdLoader5 owner;

    public ComplainFeedbackListener(FeedAdLoader5 owner) {
        this.owner = owner;
    }

    @Override
    public void onComplainSuccess() {
        AdUtils.logWarning(FeedAdLoader5.getTag(this.owner) + "___onComplainSuccess", this.owner.getLoadAd());
    }
}
