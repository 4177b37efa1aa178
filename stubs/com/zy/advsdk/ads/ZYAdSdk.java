/*
 * Stand-in for the ZY (Moxiu) ad SDK, not the real one: the SDK entry, present so the
 * channel finds it by name. init and the privacy and OAID settings are taken and
 * not used, as the stand-in collects nothing.
 */
package com.zy.advsdk.ads;

import android.content.Context;

import java.util.Map;

public final class ZYAdSdk {
    private ZYAdSdk() {
    }

    public static void setConvOptInfo(Map<String, Boolean> info) {
    }

    public static void init(Context context, ZYSdkConfig sdkConfig) {
    }

    public static void setOAID(Context context, String oaid) {
    }

    public static void setPersonalizedState(int state) {
    }

    public static void setProgrammaticState(int state) {
    }
}
