/*
 * Stand-in for the iQiyi ad SDK, not the real one: a loaded reward video.
 */
package com.mcto.sspsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public interface IQyRewardVideoAd {
    Map<String, Object> getAdExtra();

    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    void destroy();

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdNextShow();

        void onRewardVerify(HashMap<String, Object> extra);

        void onVideoComplete();

        void onVideoError(int code, String message);
    }
}
