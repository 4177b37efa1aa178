/*
 * Base of the channel loaders. It turns ad lifecycle calls into named events, sent to
 * eventCallback along with the adapter tracker, and it computes net prices. Several public methods
 * are aliases that end in the same event: notifyAdClick and handleClick both send click. Loaders
 * may therefore call whichever name they use. Events are dropped when no reporter is set or
 * eventFlag is false.
 */
package com.bririvan.sdk.adcore;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.report.EventReporter;

/**
 * Base of every channel loader: the price scaling and the ad's events, which go to the request's
 * EventReporter while eventFlag is set. Loaders call the same event by several names.
 */
public abstract class AdEventTracker {
    public ChannelAdTracker adapter;
    public EventReporter eventCallback;
    /**
     * Clearing it silences all later events from this loader while keeping the reporter.
     */
    public boolean eventFlag = true;

    public abstract String getLogPrefix();

    /**
     * The net price: the channel price less the platform's profit rate (percent).
     */
    public long scalePrice(long price, int profitRate) {
        return calcSettlePrice(price, profitRate);
    }

    /**
     * Worked: price 1000 at rate 20 gives 1000*80/100 = 800; price 999 at rate 15 gives 849.15,
     * cut to 849 by the cast. Rates at or below 0 keep the price, and rates of 100 or more give 0.
     */
    public long calcSettlePrice(long price, float profitRate) {
        if (profitRate <= 0) {
            return price;
        }
        if (profitRate >= 100) {
            return 0;
        }
        return (long) (price * (100 - profitRate) / 100f);
    }

    /**
     * Records the channel price (fen) on the slot and returns the net price the ad bids with.
     */
    public long applyPrice(ChannelAdTracker slot, long price) {
        // Without a slot the rate is 0, so the net price equals the input and nothing is recorded.
        long net = scalePrice(price, slot != null ? slot.getProfitRate() : 0);
        if (slot != null) {
            slot.setOriginalPrice(price);
            slot.setNetPrice(net);
            slot.setTimestamp(getCurrentTime());
        }
        return net;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getPrice() {
        return getCurrentTime();
    }

    public long getBidValue() {
        return getCurrentTime();
    }

    public void track(String event) {
        // Both checks run on every event, so a reporter set or a flag changed later applies from
        // the next event on.
        if (eventCallback != null && eventFlag) {
            eventCallback.onEvent(event, adapter);
        }
    }

    /**
     * Each base method sends one event name and the aliases only forward to it, so renaming an
     * event needs one change.
     */
    public void onRequestStart() {
        track("request");
    }

    public void initAdapter() {
        onRequestStart();
    }

    public void onRequestSuccess() {
        track("fill");
    }

    public void onLoadSuccess() {
        onRequestSuccess();
    }

    public void onRequestFailed() {
        track("noFill");
    }

    public void finishSession() {
        onRequestFailed();
    }

    public void onRenderStart() {
        track("renderStart");
    }

    public void clearRender() {
        onRenderStart();
    }

    public void onRenderSuccess2() {
        track("renderSuccess");
    }

    public void handleRenderStart() {
        onRenderSuccess2();
    }

    public void onRenderFailed() {
        track("renderFail");
    }

    public void handleRenderFail() {
        onRenderFailed();
    }

    public void onExposureSuccess() {
        track("show");
    }

    public void notifyShowStart() {
        onExposureSuccess();
    }

    public void handleShow() {
        onExposureSuccess();
    }

    public void showAd() {
        track("showRequest");
    }

    /**
     * resetState only reports showFail; it changes no state.
     */
    public void resetState() {
        track("showFail");
    }

    public void onClick3() {
        track("click");
    }

    public void notifyAdClick() {
        onClick3();
    }

    public void handleClick() {
        onClick3();
    }

    public void handleClose() {
        track("close");
    }

    public void handleSkip() {
        track("skip");
    }

    public void handleReward() {
        track("reward");
    }

    public void handleVideoComplete() {
        track("videoComplete");
    }

    public void onBiddingWin() {
        track("bidWin");
    }

    public void notifyBidWin() {
        onBiddingWin();
    }

    public void notifyBiddingSuccess() {
        onBiddingWin();
    }

    public void onBiddingFailed() {
        track("bidLoss");
    }

    public void notifyBidLoss() {
        onBiddingFailed();
    }

    /**
     * reportBid reports a bid loss.
     */
    public void reportBid() {
        onBiddingFailed();
    }

    public void onBidCached() {
        track("cached");
    }

    /**
     * startPlay only reports the cached event.
     */
    public void startPlay() {
        onBidCached();
    }

    public void onDislikeItemSelected() {
        track("dislike");
    }
}
