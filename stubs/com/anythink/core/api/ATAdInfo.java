/*
 * Stand-in for the TopOn SDK's ATAdInfo (not the real one): a loaded ad's placement and eCPM
 * (from the shared stand-in setting, in RMB cents) and its bid notice handler, which logs the
 * notices (the stand-in keeps no server for them).
 */
package com.anythink.core.api;

import android.util.Log;
import com.anythink.core.basead.adx.api.IATAdxHandler;

import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;

    public ATAdInfo(String placementId, double ecpm) {
        this.placementId = placementId;
        this.ecpm = ecpm;
    }

    /** The eCPM in the given unit; only ATAdConst.CURRENCY.RMB_CENT is known. */
    public double getEcpm(int currency) {
        return ecpm;
    }

    public IATAdxHandler getAdxHandler() {
        return new IATAdxHandler() {
            @Override
            public void notifyWin(Map<String, Object> info) {
                Log.i("StandInTopOn", placementId + " win " + info);
            }

            @Override
            public void notifyLose(LOSS_REASON reason, Number price, Map<String, Object> info) {
                Log.i("StandInTopOn", placementId + " loss " + reason + " " + price + " " + info);
            }
        };
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
