/*
 * Stand-in for the Meishu ad SDK, not the real one: a loaded banner.
 */
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.s2s.ISBidding;
import com.meishu.sdk.core.utils.ResultBean;

public interface IBannerAd extends ISBidding {
    ResultBean getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);
}
