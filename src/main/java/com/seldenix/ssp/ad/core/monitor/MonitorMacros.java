/*
 * Collects device values that fill __LEMON__ placeholders in monitor URLs for one Monitor. The
 * constructor seeds the map once from the device and sensitive-info managers. put later adds or
 * replaces entries under a lock, and snapshot returns a separate copy merged with per-call extras,
 * for use as a macro map.
 */
package com.seldenix.ssp.ad.core.monitor;

import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.core.internal.SDKDeviceInfoManager;
import com.seldenix.ssp.ad.core.internal.SDKSensitiveInfoManager;
import com.seldenix.ssp.ad.crypto.Md5Util;
import com.seldenix.ssp.ad.validate.TextValidator;

import java.util.HashMap;
import java.util.Map;

public final class MonitorMacros {
    private final Map<String, String> values = new HashMap<>();
    /**
     * Guards values in put, snapshot and get; the constructor writes without it.
     */
    private final Object lock = new Object();
    final Monitor monitor;

    public final void put(String s1, String s2) {
        synchronized (this.lock) {
            this.values.put(s1, s2);
        }
    }

    /**
     * Entries in addiMap override stored entries with the same key, and the result is a new
     * HashMap, so later puts do not change it.
     */
    public final Map<String, String> snapshot(Map<String, String> addiMap) {
        HashMap<String, String> result;
        synchronized (this.lock) {
            result = new HashMap<String, String>(this.values);
            if(addiMap != null){
                result.putAll(addiMap);
            }
        }
        return result;
    }

    public final String get(String key){
        synchronized (this.lock) {
            // A missing key and a key stored with null both return null.
            if(!values.containsKey(key)){
                return null;
            }
            return values.get(key);
        }
    }

    public MonitorMacros(Monitor monitor) {
        this.monitor = monitor;
        SDKDeviceInfoManager device = SDKDeviceInfoManager.getInstance();
        values.put("__LEMON__IP__", SDKSensitiveInfoManager.getInstance().getIPV4());
        String imei =  SDKSensitiveInfoManager.getInstance().getIMEI();
        values.put("__LEMON__IMEI__",SDKSensitiveInfoManager.getInstance().getIMEI());
        // The hash is computed only for a valid id; otherwise an empty string is stored, which
        // replaceMacro treats like no value, putting the placeholder's default in its place.
        values.put("__LEMON__IMEIMD5__", TextValidator.allValid(new String[]{imei}) ? Md5Util.md5(imei) : "");
        values.put("__LEMON__UA__", device.getUa());
        values.put("__LEMON__OAID__", SDKSensitiveInfoManager.getInstance().getOAID());
        values.put("__LEMON__MAC__", SDKSensitiveInfoManager.getInstance().getMAC());
        String androidId =  SDKSensitiveInfoManager.getInstance().getANDROID_ID();
        values.put("__LEMON__ANDROIDID__",androidId);
        values.put("__LEMON__ANDROIDIDMD5__",  TextValidator.allValid(new String[]{androidId}) ? Md5Util.md5(androidId) : "");
        values.put("__LEMON__ALL_AAID__",device.getAaid());
        values.put("__LEMON__GPS_LAT__", SDKSensitiveInfoManager.getInstance().getLATITUDE());
        values.put("__LEMON__GPS_LON__",SDKSensitiveInfoManager.getInstance().getLONGITDUE());
    }
}
