/*
 * Reads network state for the ad request through the application context that ValnoLixAdSdk
 * stored.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.core.ValnoLixAdSdk;

public final class NetStateUtil {
    private NetStateUtil() {
    }

    /**
     * The current network code of NetworkMonitor (1 none, 2 other, 3 3G, 4 LTE, 5 Wi-Fi), as sent
     * with the ad request.
     */
    public static String getNetworkType() {
        // The int from NetworkMonitor is sent as text, so Wi-Fi's 5 becomes "5".
        return String.valueOf(NetworkMonitor.getInstance(ValnoLixAdSdk.getAppContext()).getNetworkType());
    }

    public static ConnectivityManager getConnectivityManager() {
        Context context = ValnoLixAdSdk.getAppContext();
        // Returns null before ValnoLixAdSdk.init, because no context is stored yet.
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
