/*
 * Stand-in for the Meishu ad SDK, not the real one: a feed item's render and event
 * listener.
 */
package com.meishu.sdk.core.ad.recycler;

public interface FeedExpressAdInteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();

    void onRenderSuccess();

    void onRenderError(int code, String msg);
}
