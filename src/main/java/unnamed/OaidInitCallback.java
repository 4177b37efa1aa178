/*
 * Receives the device identifier result and stores the OAID into the holder's DeviceInfo. It then
 * persists the whole DeviceInfo as JSON under the "DeviceInfo" key in CacheStore.
 */
package unnamed;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.tosin.sdk.datasource.bean.DeviceInfo;

public final class OaidInitCallback implements IIdentifierListener {

    public final DeviceInfoProvider holder;
    public final Context context;

    public OaidInitCallback(DeviceInfoProvider deviceInfoProvider, Context context2) {
        this.holder = deviceInfoProvider;
        this.context = context2;
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // isSupported is not checked. Any non-null supplier is read.
        if (idSupplier != null) {
            DeviceInfo deviceInfo = DeviceInfoProvider.getDeviceInfo(this.holder);
            // If no DeviceInfo exists yet, the OAID is dropped and nothing is saved.
            if (deviceInfo != null) {
                deviceInfo.setOaId(idSupplier.getOAID());
                // Overwrites the stored JSON with the full object. commit() writes it
                // asynchronously.
                CacheStore.getInstance(this.context).putString("DeviceInfo", new Gson().toJson(deviceInfo)).commit();
            }
        }
    }
}
