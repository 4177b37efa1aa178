/*
 * Stores SDK strings in one private SharedPreferences file, reached through the store field of the
 * shared instance. Every call fetches the preferences from the context that SDKManager.init
 * stores, so the store must be used after init.
 */
package com.seldenix.ssp.ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;

/** The SDK's key-value storage. */
public final class SpManager {
    private static final SpManager instance = new SpManager();
    public final Store store = new Store();

    public static SpManager getInstance() {
        return instance;
    }

    public static final class Store {
        private SharedPreferences prefs() {
            return SDKApplicationUtils.getInstance().getContext()
                    .getSharedPreferences("yt_ad_sdk", Context.MODE_PRIVATE);
        }

        public void put(String key, String value) {
            // commit writes synchronously, so a following get sees the value.
            prefs().edit().putString(key, value).commit();
        }

        public String get(String key) {
            // An absent key gives null, which SDKDeviceInfoManager takes as the signal to create
            // its id.
            return prefs().getString(key, null);
        }
    }
}
