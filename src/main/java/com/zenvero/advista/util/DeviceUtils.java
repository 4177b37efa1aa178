/*
 * Supplies report fields: the Android ID from secure settings, the manufacturer from Build, and a
 * synchronized shared map that init writes and report reads from other threads.
 */
package com.zenvero.advista.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {
    /** Values the SDK's init sets for its reports ("appid"). */
    public static final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());

    private DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
