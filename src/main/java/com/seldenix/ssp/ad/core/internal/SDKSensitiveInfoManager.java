/*
 * Answers personal device values through one shared instance: the first non-loopback IPv4 address
 * of any network interface, and the ANDROID_ID setting. The other getters return empty strings. A
 * failed interface scan or a missing context also gives an empty string instead of an exception.
 */
package com.seldenix.ssp.ad.core.internal;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device values that are personal. The SDK reads only those needing no permission: the others
 * (IMEI, OAID, MAC, location) are empty, so their macros fall back to their defaults.
 */
public final class SDKSensitiveInfoManager {
    private static final SDKSensitiveInfoManager instance = new SDKSensitiveInfoManager();

    public static SDKSensitiveInfoManager getInstance() {
        return instance;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback; a device with only loopback and IPv6 addresses gets an empty result.
     */
    public String getIPV4() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address fits, or when listing failed, for example on a null enumeration
        // or a socket error that the catch swallowed.
        return "";
    }

    public String getIMEI() {
        return "";
    }

    public String getOAID() {
        return "";
    }

    public String getMAC() {
        return "";
    }

    public String getANDROID_ID() {
        // Reads the context that SDKManager.init stored; before init this returns empty without
        // querying settings.
        Context context = SDKApplicationUtils.getInstance().getContext();
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLATITUDE() {
        return "";
    }

    public String getLONGITDUE() {
        return "";
    }
}
