/*
 * Handles a successful complaint about an ExpressFeedAd by logging it. No feed listener is
 * notified.
 */
package unnamed;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

public final class NegativeFeedbackForwarder implements NegativeFeedbackListener {

    public final ExpressFeedAd holder;

    public NegativeFeedbackForwarder(ExpressFeedAd expressFeedAd) {
        this.holder = expressFeedAd;
    }

    @Override // com.qq.e.comm.listeners.NegativeFeedbackListener
    public void onComplainSuccess() {
        // The ad stays in place: no close or removal follows a successful complaint.
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.holder) + "___onComplainSuccess", this.holder.getLoadAd());
    }
}
