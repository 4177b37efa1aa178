/*
 * Feed ad events. Show, click, close and show failure each carry the view they concern, and that
 * view is null when a show fails with nothing loaded.
 */
package com.tosin.sdk.loadAd.feedAd;

import android.view.View;

import com.tosin.sdk.loadAd.model.AdError;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.List;

/** The app's listener of feed ads: each event names the ad's view. */
public interface AdFeedListener {
    /** The winning network's rendered ads, each with its price. */
    void onLoadSuccess(List<NativeAdView> ads);

    void onLoadFail(AdError error);

    void onADShow(View view);

    void onClick(View view);

    void onAdClose(View view);

    void onShowFail(View view, String msg);
}
