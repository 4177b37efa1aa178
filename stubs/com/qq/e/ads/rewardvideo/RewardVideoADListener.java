/*
 * Stand-in for the GDT ad SDK, not the real one: the reward video's load and
 * play listener.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onError(AdError error);

    void onADShow();

    void onADClick();

    void onVideoComplete();

    void onReward(Map<String, Object> info);

    void onADClose();
}
