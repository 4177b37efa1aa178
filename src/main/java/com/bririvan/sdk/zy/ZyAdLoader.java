/*
 * Base class of the ZY loaders. start stores the slot and the reporter, builds the subclass's
 * template ad, and makes the subclass's ZY load call with a listener that checks the price. A
 * priced ad is kept in zyAd, gets this loader as its interaction listener and sets the bid price;
 * then loaded and onRequestSuccess run. Every failure goes through fail. The template ad sends win
 * and loss notices to ZY, and ZY's show, click, close and reward callbacks reach the tracking
 * methods below.
 */
package com.bririvan.sdk.zy;

import android.app.Activity;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.zylog.ZyLog;
import com.zy.advsdk.ads.ZYAd;
import com.zy.advsdk.ads.ZYAdNative;

/**
 * What the four ZY loaders share: the request, the price check and the bidding reports. Each
 * loader names its ZY load call and hands the result to its own callback.
 */
public abstract class ZyAdLoader extends AdEventTracker implements ZYAd.InteractionListener {
    /**
     * Null until a priced ad loads, and null again after the template ad's destroy.
     */
    public ZYAd zyAd;
    /**
     * Built by createAd on each start, before the request, so loaded can hand it over.
     */
    public TemplateAdImpl bidAd;

    /**
     * The ad handed to the SDK's loader; the bid results go to ZY.
     */
    public class ZyTemplateAd extends TemplateAdImpl {
        @Override
        public void biddingSuccess(long price) {
            // With no ad held, the notice is skipped but the win is still tracked.
            if (zyAd != null) {
                zyAd.sendWinNotice(price);
            }
            onBiddingWin();
        }

        @Override
        public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
            if (zyAd != null) {
                zyAd.sendLossNotice(winnerPrice);
            }
            onBiddingFailed();
        }

        @Override
        public void destroy() {
            if (zyAd != null) {
                // Once zyAd is null, a later render reports a missing ad and a later show resets
                // instead.
                zyAd.destroy();
                zyAd = null;
            }
        }
    }

    public final void start(Activity activity, EventReporter reporter, ChannelAdTracker slot, boolean eventFlag) {
        // These inherited fields are set before any callback can read them.
        this.adapter = slot;
        this.eventCallback = reporter;
        this.eventFlag = eventFlag;
        try {
            bidAd = createAd();
            onRequestStart();
            // ZYAdNative is built from the activity; an exception from it or from the load call
            // lands in the catch and is reported as a failure.
            request(new ZYAdNative(activity), slot.getChannelPositionId(), new ZYAd.LoadListener() {
                @Override
                public void onAdLoaded(ZYAd ad) {
                    if (ad == null) {
                        fail("广告对象为空");
                        return;
                    }
                    int ecpm = ad.getEcpm();
                    // Prices below 1 fail, so an ecpm of 0 never reaches bidding, while an ecpm of
                    // 1 passes.
                    if (ecpm < 1) {
                        fail("原价低于1分钱,请求失败, ecpm = " + ecpm);
                        return;
                    }
                    // The ad is held before loaded runs, so the template ad handed over already
                    // wraps it; the interaction listener makes ZY's events reach this loader.
                    zyAd = ad;
                    ad.setInteractionListener(ZyAdLoader.this);
                    // The bid price is the value applyPrice derives from the slot and the ecpm,
                    // not the raw ecpm.
                    bidAd.setBidPrice(applyPrice(adapter, ecpm));
                    loaded();
                    onRequestSuccess();
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    fail("请求失败, code= " + code + " ,msg= " + msg);
                }
            });
        } catch (Throwable e) {
            fail("请求异常: " + e);
        }
    }

    /**
     * Logs first, then reports to the subclass's callback, then records the failed request, in
     * that order.
     */
    public final void fail(String msg) {
        ZyLog.error(getLogPrefix() + msg);
        failed(msg);
        onRequestFailed();
    }

    public abstract ZyTemplateAd createAd();

    public abstract void request(ZYAdNative adNative, String posId, ZYAd.LoadListener listener);

    /**
     * Hands the priced ad to the loader's callback.
     */
    public abstract void loaded();

    public abstract void failed(String msg);

    /**
     * Subclasses tell their media listener first and then call these methods to track the event.
     */
    @Override
    public void onAdShow() {
        onExposureSuccess();
    }

    @Override
    public void onAdClick() {
        onClick3();
    }

    @Override
    public void onAdClose() {
        handleClose();
    }

    @Override
    public void onReward() {
        handleReward();
    }
}
