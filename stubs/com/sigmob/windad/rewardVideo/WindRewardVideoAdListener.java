/* Stand-in for the Sigmob SDK's WindRewardVideoAdListener (not the real one): reward video load, play and reward events. */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardVideoAdListener {
    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdRewarded(WindRewardInfo info, String placementId);

    void onRewardAdClosed(String placementId);
}
