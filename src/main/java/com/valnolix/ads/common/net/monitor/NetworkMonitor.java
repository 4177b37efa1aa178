/*
 * Tracks the device's network kind as a code: 1 for no usable network, 5 for Wi-Fi, 4 for LTE, 3
 * for UMTS, EVDO, eHRPD and HSPA+, and 2 for any other or unknown mobile type. getInstance lazily
 * creates one shared monitor. Its constructor registers a NetworkChangeReceiver, which later
 * recomputes the code through getNetworkType, updates networkType and calls the listeners. The
 * listeners list is guarded by its own lock in both addListener and the receiver.
 */
package com.valnolix.ads.common.net.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.valnolix.ads.common.log.AdLog;
import com.valnolix.ads.common.utils.DeviceInfo2;
import com.valnolix.ads.common.utils.NetStateUtil;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.ArrayList;

public final class NetworkMonitor {
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager = null;
    public Context context = null;
    public static NetworkMonitor instance;
    public final ArrayList<Object> listeners = new ArrayList<>();
    /**
     * Starts at the no-network code until the constructor computes the real value.
     */
    public int networkType = 1;

    public NetworkMonitor(Context context) {
        // A null context falls back to the SDK app context.
        if (context == null) {
            context = ValnoLixAdSdk.getAppContext();
        }
        this.context = context.getApplicationContext();

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        this.telephonyManager = ((TelephonyManager) context.getSystemService("phone"));
        // Both managers must be set before getNetworkType runs below, since it reads them.
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.registerNetworkReceiver();
        this.networkType = getNetworkType();
    }

    /** Told of each change of the network code. */
    public interface NetworkListener {
        void onNetworkChanged(int networkType);
    }

    public void addListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Creates the shared monitor once, so a context passed on later calls is ignored.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public final int getNetworkType() {
        // The availability and Wi-Fi checks use NetStateUtil's manager, while the mobile subtype
        // below uses this monitor's own managers.
        if (!isNetworkAvailable()) {
            return 1;
        }

        try {
            ConnectivityManager manager = NetStateUtil.getConnectivityManager();
            if (manager != null) {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 5;
                }
            }
        } catch (Exception e) {
            AdLog.error("NetStateUtil", "isWIFI error: " + e.getMessage());
        }

        int networkType = 0;
        try {
            // Below API 30 the telephony network type is read. From API 30 the active network's
            // subtype is used, and only when a mobile NetworkInfo exists. Any exception, such as a
            // missing permission, leaves 0, which maps to 2.
            if (DeviceInfo2.getSdkInt() < 30) {
                networkType = telephonyManager.getNetworkType();
            } else {
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null) {
                        networkType = info.getSubtype();
                    }
                }
            }
        } catch (Exception e) {
            networkType = 0;
        }

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 2;
        }
    }

    // 单例尚未创建时抛出此异常
    public NetworkMonitor() throws MonitorNotCreatedException {
        // Unlike the context constructor, this one registers no receiver and sets neither the
        // context nor the system managers.
        synchronized (this) {
            if (instance == null) {
                throw new MonitorNotCreatedException(this);
            } else {
                this.networkType = this.getNetworkType();
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available. A null manager
     * or any exception gives false, and the exception is logged.
     */
    public static boolean isNetworkAvailable() {
        boolean available = false;
        try {
            ConnectivityManager manager = NetStateUtil.getConnectivityManager();
            if (manager != null) {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    available = true;
                }
            }
        } catch (Exception e) {
            AdLog.error("NetStateUtil", "isNetActiveAndAvailable error: " + e.getMessage());
        }
        return available;
    }

    public final void registerNetworkReceiver() {
        // One filter covers the connectivity change action and both Wi-Fi actions. Each broadcast
        // reaches onReceive, which acts only when the code changes.
        IntentFilter wifiFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        wifiFilter.addAction("android.net.wifi.STATE_CHANGE");
        wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        NetworkChangeReceiver wifiReceiver = new NetworkChangeReceiver(this);
        context.registerReceiver(wifiReceiver, wifiFilter);
    }
}
