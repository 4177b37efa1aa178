/*
 * Binds to a device-id system service by explicit component and reads the OAID through a binder
 * proxy. It reports the id, or an error, to the IGetter. The connection unbinds itself as soon as
 * it has answered, so each fetch uses one short-lived binding.
 */
package com.tapsdk.tapad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tapsdk.tapad.oaid.IGetter;

/** Reads the OAID from the device-id service (ZUI) and hands it to an {@link IGetter}. */
public final class OaidHelper {
    public static final ComponentName DEVICE_ID_SERVICE =
            new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");

    public static void fetch(Context context, IGetter getter) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Android delivers connection callbacks on the main thread, so the getter is
                // called there.
                try {
                    DeviceIdInterface service = new DeviceIdInterface.DeviceIdStub.DeviceIdProxy(binder);
                    // A disabled id is reported as an error, not as an empty value.
                    if (service.isIdEnabled()) {
                        getter.onOAIDGetComplete(service.getDeviceId());
                    } else {
                        getter.onOAIDGetError(new IllegalStateException("device id disabled"));
                    }
                } catch (RemoteException | RuntimeException e) {
                    // Remote failures and runtime errors from the proxy both go to onOAIDGetError
                    // and are not thrown out of the callback.
                    getter.onOAIDGetError(e);
                } finally {
                    // Unbinds on every path, so the binding never outlives this one answer.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            // A false return, or a SecurityException treated the same way, means no connection
            // will come, so the error is reported at once.
            bound = context.bindService(new Intent().setComponent(DEVICE_ID_SERVICE), connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            getter.onOAIDGetError(new IllegalStateException("no device id service"));
        }
    }
}
