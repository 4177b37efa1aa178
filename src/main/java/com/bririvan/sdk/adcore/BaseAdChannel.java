/*
 * Base class for each outside network adapter. Subclasses supply init, isInitialized and their dsp
 * id, and override only the slot methods they serve. Every default request method fails at once
 * through its callback, with a message naming the unsupported style. Splash and reward video
 * answer on TemplateAdCallback, while banner, feed and interstitial answer on AdCallback.
 * resolvePositionId fills a ChannelAdTracker from ConfigManager's position for the code id and
 * this channel's dsp id.
 */
package com.bririvan.sdk.adcore;

import android.content.Context;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.runtime.ConfigManager;
import com.bririvan.sdk.util.LogUtils2;

/**
 * One outside network as the SDK's loader sees it: one method per ad slot. A slot the channel
 * does not serve fails through its callback.
 */
public abstract class BaseAdChannel {
    /**
     * The channel's app id from the server config, refreshed by initPlatformAdConfig2.
     */
    public String appId = "";

    public abstract boolean isInitialized();

    public abstract int getDspId();

    public abstract void init(Context context, DMConfig dmConfig);

    /**
     * False when the network's SDK is missing from the app.
     */
    public boolean isChannelAvailable() {
        return true;
    }

    public void initPlatformAdConfig2() {
        // Reads this channel's app id from ConfigManager by dsp id; appId changes only when this
        // is called again.
        appId = ConfigManager.getAppId(getDspId());
    }

    /**
     * Sets the tracker's channel position for the media code id; it stays empty when the server
     * config has none for this channel.
     */
    public void resolvePositionId(ChannelAdTracker tracker, String codeId, String logTag) {
        // The dsp and code ids are set before the lookup, so a failed lookup still leaves the
        // tracker naming what was asked; position, profit rate and ext params then keep their
        // earlier values.
        tracker.setDspId(getDspId());
        tracker.setCodeId(codeId);
        ConfigManager.Position position = ConfigManager.getPosition(codeId, getDspId());
        if (position == null) {
            LogUtils2.error(logTag + "渠道" + getDspId() + "没有广告位 " + codeId);
            return;
        }
        tracker.setChannelPositionId(position.positionId);
        tracker.setProfitRate(position.profitRate);
        tracker.setExtParams(position.extParams);
    }

    /**
     * Logs the message and passes it unchanged to onLoadFail; with a null callback it only logs.
     */
    public void notifyFailure(TemplateAdCallback callback, String msg) {
        LogUtils2.error(msg);
        if (callback != null) {
            callback.onLoadFail(msg);
        }
    }

    /**
     * Same as notifyFailure, for the AdCallback used by banner, feed and interstitial.
     */
    public void notifyBannerFailure(AdCallback callback, String msg) {
        LogUtils2.error(msg);
        if (callback != null) {
            callback.onLoadFail(msg);
        }
    }

    /**
     * Splash (style 60002).
     */
    public void onRequest(Context context, DMAdConfig adConfig, EventReporter reporter, TemplateAdCallback callback) {
        notifyFailure(callback, "渠道不支持开屏广告");
    }

    /**
     * Banner (style 40001).
     */
    public void requestBanner(Context context, DMAdConfig adConfig, EventReporter reporter, boolean vain, AdCallback callback) {
        notifyBannerFailure(callback, "渠道不支持横幅广告");
    }

    /**
     * Feed template (style 20005).
     */
    public void loadFeedAd(Context context, DMAdConfig adConfig, EventReporter reporter, boolean vain, AdCallback callback) {
        notifyBannerFailure(callback, "渠道不支持信息流广告");
    }

    /**
     * Interstitial (style 50001).
     */
    public void loadInterstitialAd(Context context, DMAdConfig adConfig, EventReporter reporter, boolean vain, AdCallback callback) {
        notifyBannerFailure(callback, "渠道不支持插屏广告");
    }

    /**
     * Reward video (style 10002 portrait, 70001 landscape).
     */
    public void loadRewardVideoAd(Context context, DMAdConfig adConfig, EventReporter reporter, boolean vain, TemplateAdCallback callback) {
        notifyFailure(callback, "渠道不支持激励视频广告");
    }
}
