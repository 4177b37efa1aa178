/*
 * Stand-in for the Meishu ad SDK, not the real one: a loaded interstitial.
 */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.s2s.ISBidding;
import com.meishu.sdk.core.utils.ResultBean;

public interface InterstitialAd extends ISBidding {
    ResultBean getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(Activity activity);
}
