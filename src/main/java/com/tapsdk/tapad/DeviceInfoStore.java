/*
 * Keeps the OAID in a static field, loaded from private preferences when a store is built and the
 * field is still empty. describe then builds the device part of an ad request from that static
 * value, the network type read through TelephonyManager, and the list of id sources that are
 * present. describe is static, so it reads whatever OAID was last set, whether or not a store
 * exists.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tapsdk.tapad.log.TapADLogger;

import java.util.ArrayList;
import java.util.HashMap;

/** Device ids: the OAID (kept in preferences) and the device part of an ad request. */
public final class DeviceInfoStore {
    /**
     * Shared by every instance and read by describe; starts empty so that the constructor loads
     * the saved value.
     */
    public static volatile String oaid = "";
    public final Storage storage;

    public static final class Storage {
        final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void saveError(String message) {
            prefs.edit().putString("td_err", message).apply();
        }
    }

    DeviceInfoStore(Context context) {
        storage = new Storage(context.getSharedPreferences("tapad_device", Context.MODE_PRIVATE));
        // A value already held in memory wins over the stored one.
        if (TextUtils.isEmpty(oaid)) {
            oaid = storage.prefs.getString("td_c7a2", "");
        }
    }

    static HashMap<String, Object> describe(Context context, String userId) {
        HashMap<String, Object> device = new HashMap<>();
        device.put("oaid", oaid);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The callback logs any error that the network-type lookup reports.
        device.put("network_type", TelephonyUtil.getNetworkType(context, tm, e -> TapADLogger.e("network type", e)));
        ArrayList<String> sources = new ArrayList<>();
        for (int code : ValueSet._values()) {
            // Code 1 counts when userId is non-empty, code 2 when OpenUdid is both available and
            // initialized, and every other code when the OAID is non-empty; e.g. with only an OAID
            // set, codes 1 and 2 are left out.
            boolean present = code == 1 ? !TextUtils.isEmpty(userId)
                    : code == 2 ? OpenUdidUtils.isOpenUdidAvailable() && OpenUdidUtils.isOpenUdidInitialized()
                    : !TextUtils.isEmpty(oaid);
            if (present) {
                sources.add(IdSourceNames.idSourceName(code));
            }
        }
        device.put("id_sources", sources);
        return device;
    }
}
