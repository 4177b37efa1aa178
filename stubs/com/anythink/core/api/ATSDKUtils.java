/*
 * Stand-in for the TopOn SDK's ATSDKUtils (not the real one): the USD to RMB rate, which the
 * stand-in has no source for: it is the setting -Dstandin.anythink.usdToRmb, else 0 (unknown).
 */
package com.anythink.core.api;

public final class ATSDKUtils {
    private ATSDKUtils() {
    }

    public static double getUsdChangeToRmbRate() {
        return Double.parseDouble(System.getProperty("standin.anythink.usdToRmb", "0"));
    }
}
