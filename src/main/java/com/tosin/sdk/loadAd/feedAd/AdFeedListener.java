package com.tosin.sdk.loadAd.feedAd;

import android.view.View;

/** The app's listener of feed ads: each event names the ad's view. */
public interface AdFeedListener {
    void onADShow(View view);

    void onClick(View view);

    void onAdClose(View view);

    void onShowFail(View view, String msg);
}
