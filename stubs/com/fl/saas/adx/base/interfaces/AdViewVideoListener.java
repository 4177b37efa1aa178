/* Stand-in for the FunLink SDK's reward video listener (not the real one): video load, show and reward events. */
package com.fl.saas.adx.base.interfaces;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdFailed(FLError error);

    void onAdShow();

    void onAdClick(String posId);

    void onVideoCompleted();

    void onVideoReward();

    void onAdClose();
}
