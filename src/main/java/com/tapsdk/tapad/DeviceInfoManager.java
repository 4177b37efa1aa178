/*
 * Lazily creates one DeviceInfoStore under a lock, from the application context; a null context
 * before the first creation returns null, and after it the existing store.
 */
package com.tapsdk.tapad;

import android.content.Context;

public final class DeviceInfoManager {
    private static final EmptyPlaceholder LOCK = new EmptyPlaceholder();
    private static DeviceInfoStore store;

    public static DeviceInfoStore get(Context context) {
        synchronized (LOCK) {
            if (store == null && context != null) {
                store = new DeviceInfoStore(context.getApplicationContext());
            }
            return store;
        }
    }
}
