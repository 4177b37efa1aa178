/*
 * Static helpers that decide whether phone state may be read and, if so, return the data network
 * type. They fall back to 0 when access is missing or the query throws. Access is granted by
 * READ_PHONE_STATE, by READ_BASIC_PHONE_STATE on API 33 and up, by READ_PRECISE_PHONE_STATE on API
 * 31 and up, and, in hasPhoneStateAccess only, by carrier privileges.
 */
package com.tapsdk.tapad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public final class TelephonyUtil {

    public static int getNetworkType(Context context, TelephonyManager manager, ErrorCallback errorCallback) {
        if(!hasPhoneStateAccess(context,manager)) {
            // 0 is TelephonyManager.NETWORK_TYPE_UNKNOWN, so a caller can't tell denied access
            // apart from an unknown network.
            return 0;
        } else {
            try {
                return manager.getDataNetworkType();
            } catch (Exception e) {
                // The callback is optional; with null, the error is dropped silently.
                if(errorCallback != null) errorCallback.onError(e);
                return 0;
            }
        }
    }

    public static boolean hasPhoneStateAccess(Context ctx, TelephonyManager tm) {
        if (tm == null || ctx == null) {
            return false;
        }

        if (hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
            return true;
        }

        // The version check runs first, so the permission is only checked on API levels where it
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && hasPermission(ctx, Manifest.permission.READ_BASIC_PHONE_STATE)) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && hasPermission(ctx, "android.permission.READ_PRECISE_PHONE_STATE")) {
            return true;
        }

        // Carrier privileges are the last fallback, and a SecurityException while checking them
        // counts as no access.
        try {
            return tm.hasCarrierPrivileges();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Applies the same permission checks as hasPhoneStateAccess, but needs no TelephonyManager and
     * has no carrier-privilege fallback.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        if (context == null) {
            return false;
        }

        if (hasPermission(context,Manifest.permission.READ_PHONE_STATE)) return true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && hasPermission(context, Manifest.permission.READ_BASIC_PHONE_STATE)) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && hasPermission(context, "android.permission.READ_PRECISE_PHONE_STATE")) {
            return true;
        }

        return false;
    }

    @FunctionalInterface
    public interface ErrorCallback {
        void onError(Exception e);
    }
}
