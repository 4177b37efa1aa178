/*
 * Collects device values for the ad request from a Context: screen size and density, Android ID,
 * SIM operator type and SDK level, plus the user agent held by AdSpaceManager. The screen values
 * come from the current display metrics, so width and height swap with the orientation. All
 * methods but getSdkInt need a non-null Context.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device values for the ad request; the static strings are filled on first use and reused.
 */
public final class DeviceInfo2 {
    public static String osVersion;
    public static String language;
    public static String model;
    public static String brand;
    public static String oaid;

    private DeviceInfo2() {
    }

    /**
     * The user agent kept by AdSpaceManager (cached for 48 h).
     */
    public static String getUserAgent(Context context) {
        AdSpaceManager manager = AdSpaceManager.getInstance();
        // A value already on AdSpaceManager wins. resolveUserAgent is asked, with the manager and
        // the context, only when that value is null or empty.
        if (!StringUtil.isNullOrEmpty(manager.userAgent)) {
            return manager.userAgent;
        }
        return AdSpaceManager.resolveUserAgent(manager, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getAndroidId(Context context) {
        // Settings.Secure may return null, but the caller always gets a string, "" in that case.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown (by SIM operator code).
     */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, a missing SIM and an empty operator code all end as 0 before
        // the switch.
        String op = tm != null ? tm.getSimOperator() : null;
        if (StringUtil.isNullOrEmpty(op)) {
            return 0;
        }
        // The whole operator code must match, so "46001" gives 2. Any code not listed gives 0.
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
