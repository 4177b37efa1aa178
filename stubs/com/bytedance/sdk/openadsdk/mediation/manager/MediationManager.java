/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the GroMore facts of a loaded ad:
 * whether it is template-rendered and the prices bid for it. The stand-in's ads are template
 * ads, won by the one stand-in network at the code id's eCPM from standin.StandInAds.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

import standin.StandInAds;

public final class MediationManager {
    private final MediationAdEcpmInfo best;

    public MediationManager(String codeId) {
        best = new MediationAdEcpmInfo("standin", String.valueOf(StandInAds.ecpm(codeId)));
    }

    public boolean isExpress() {
        return true;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return best;
    }

    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(best);
    }
}
