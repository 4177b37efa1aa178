/*
 * A mutable request with defaults of muted and one ad. An unset or empty posId makes the load fail
 * with ERROR_NO_POS_ID, and adCount goes to the server request unchecked.
 */
package com.seldenix.ssp.ad.api;

/** What to load: the position id, whether videos start muted, how many ads. */
public class SAAllianceAdParams {
    private String posId;
    private boolean mute = true;
    private int adCount = 1;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
