package com.tapsdk.tapad;

import android.content.Context;

public final class DeviceInfoManager {
    private static DeviceInfoStore store;

    public static synchronized DeviceInfoStore get(Context context) {
        if (store == null && context != null) {
            store = new DeviceInfoStore(context.getApplicationContext());
        }
        return store;
    }
}
