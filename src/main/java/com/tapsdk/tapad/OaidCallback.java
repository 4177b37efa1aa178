/*
 * Receives the result of an OAID lookup. A successful id is normalized by OaidParser, kept in the
 * static DeviceInfoStore.oaid field and saved under key td_c7a2. On error, the exception message
 * is saved through the store's saveError.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.oaid.IGetter;

/**
 * OAID 获取结果回调
 */
public final class OaidCallback implements IGetter {
    public final OaidHelper callback;
    public final Context context;

    public OaidCallback(OaidHelper callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onOAIDGetComplete(String id) {
        String oaid = id;

        String formatOaid = OaidParser.format(oaid);
        // An id that formats to null or empty is dropped, and any value stored earlier stays in
        // place.
        if (!TextUtils.isEmpty(formatOaid)) {
            DeviceInfoStore infoStorage = DeviceInfoManager.get(context);
            if (infoStorage != null) {
                // The already formatted value goes through OaidParser.format a second time before
                // it is kept in memory and saved.
                String storedOaid = DeviceInfoStore.oaid = OaidParser.format(formatOaid);
                infoStorage.storage.putString("td_c7a2", storedOaid);
            }
        }
    }

    @Override
    public final void onOAIDGetError(Exception error) {
        DeviceInfoStore infoStorage = DeviceInfoManager.get(context);
        if (infoStorage != null) {
            String cause = error.getMessage();
            infoStorage.storage.saveError(cause);
        }
    }
}
