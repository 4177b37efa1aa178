/*
 * Stand-in for the Meishu ad SDK, not the real one: a loaded reward video.
 */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.s2s.ISBidding;
import com.meishu.sdk.core.utils.ResultBean;

public interface RewardVideoAd extends ISBidding {
    ResultBean getData();

    void setInteractionListener(RewardInteractionListener listener);

    void setMediaListener(RewardAdMediaListener listener);

    void showAd(Activity activity);
}
