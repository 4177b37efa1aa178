/*
 * Produces one stable device id per install and keeps it, with the rest of DeviceInfo, in
 * CacheStore. getInstance builds the single provider with double-checked locking on a volatile
 * field. getDeviceId is synchronized and does its work only on the first call; later calls return
 * the held id.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.core.IdHelper;
import com.google.gson.Gson;
import com.tosin.sdk.datasource.bean.DeviceInfo;

import java.util.UUID;

import standin.OaidHelper;

/**
 * The device's id (the Android id, or a random one kept in the cache when there is none) and its
 * DeviceInfo, stored as JSON under "DeviceInfo" in CacheStore; the first time it has no OAID, it
 * asks the MSA OAID SDK and the OAID helper, whose callbacks write the OAID into it.
 */
public final class DeviceInfoProvider {
    private static volatile DeviceInfoProvider instance;
    private DeviceInfo deviceInfo;

    public static DeviceInfoProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider();
                }
            }
        }
        return instance;
    }

    public static DeviceInfo getDeviceInfo(DeviceInfoProvider provider) {
        return provider.deviceInfo;
    }

    public synchronized String getDeviceId(Context context) {
        if (deviceInfo == null) {
            CacheStore cache = CacheStore.getInstance(context);
            String json = cache.getString("DeviceInfo");
            if (json != null) {
                deviceInfo = new Gson().fromJson(json, DeviceInfo.class);
            }
            // Cached JSON that is missing or has no id falls back to ANDROID_ID. When that is null
            // or empty, a random UUID with its dashes removed is used, which gives 32 hex
            // characters; commit writes the result before the method returns.
            if (deviceInfo == null || deviceInfo.getDeviceId() == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceInfo = new DeviceInfo(androidId != null && !androidId.isEmpty()
                        ? androidId : UUID.randomUUID().toString().replace("-", ""));
                cache.putString("DeviceInfo", new Gson().toJson(deviceInfo)).commit();
            }
            // The OAID lookups start only inside this first-call block, so they run at most once
            // per process, and only while no OAID is stored.
            if (deviceInfo.getOaId() == null || deviceInfo.getOaId().isEmpty()) {
                IdHelper.init(context, new OaidInitCallback(this, context));
                OaidHelper.getOAID(context, new OaidCallback(this, context));
            }
        }
        return deviceInfo.getDeviceId();
    }
}
