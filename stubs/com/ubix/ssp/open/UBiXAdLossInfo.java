/* Stand-in for the UBiX SDK's UBiXAdLossInfo (not the real one): why, to whom and at which price a bid was lost. */
package com.ubix.ssp.open;

public class UBiXAdLossInfo {
    public String lossReason;
    public int winPrice;
    public String winPlatform;
}
