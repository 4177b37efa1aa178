/*
 * Stand-in for the Meishu ad SDK, not the real one: a loaded draw (full-screen video
 * feed) ad: its price, its view and its events.
 */
package com.meishu.sdk.core.ad.draw;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.s2s.ISBidding;
import com.meishu.sdk.core.utils.ResultBean;

public interface IDrawAd extends ISBidding {
    ResultBean getData();

    View getAdView();

    void setInteractionListener(InteractionListener listener);

    /** The stand-in draw ad plays no video, so its video listener is taken and never called. */
    default void setVideoListener(DrawAd.IDrawVideoListener listener) {
    }
}
