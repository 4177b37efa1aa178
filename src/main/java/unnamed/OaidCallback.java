/*
 * Receives the device's OAID result, stores it into the cached DeviceInfo and saves that object as
 * JSON, then logs the resulting device info; errors are only logged.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.tosin.sdk.datasource.bean.DeviceInfo;

public final class OaidCallback implements OaidListener {
    public final DeviceInfoProvider deviceHolder;
    public final Context context;

    public OaidCallback(DeviceInfoProvider deviceInfoProvider, Context context) {
        this.deviceHolder = deviceInfoProvider;
        this.context = context;
    }

    @Override
    public final void onOAIDGetComplete(String str) {
        DeviceInfo info = DeviceInfoProvider.getDeviceInfo(deviceHolder);
        // With no cached DeviceInfo nothing is stored, but the success line is still logged, with
        // Gson writing the null object as null.
        if (info != null) {
            if (str == null) {
                // A null OAID becomes an empty string before it is set.
                str = "";
            }
            info.setOaId(str);
            String json = new Gson().toJson(info);
            CacheStore sharedPreferences = CacheStore.getInstance(this.context);
            sharedPreferences.putString("DeviceInfo", json).commit();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getOAID___Success,TosinSDKDeviceInfo=");
        Gson gson = new Gson();
        // Reads the device info again rather than reusing the local one.
        AdUtils.logDebug(sb.append(gson.toJson(DeviceInfoProvider.getDeviceInfo(this.deviceHolder))).toString());
    }

    @Override
    public final void onOAIDGetError(Exception exc) {
        AdLog.appendAndLog(new StringBuilder("getOAID___error=="), exc != null ? exc.getMessage() : null);
    }
}
