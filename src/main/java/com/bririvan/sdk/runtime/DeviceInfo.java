/*
 * Builds the device record that the heartbeat sends, once per init call, from CommonUtils' android
 * id and OAID and the build model.
 */
package com.bririvan.sdk.runtime;

import android.content.Context;
import android.os.Build;

import com.bririvan.sdk.common.proto.DMDevice;
import com.bririvan.sdk.util.CommonUtils;

/**
 * The device as the heartbeat describes it, read once at init within the media's permissions.
 */
public class DeviceInfo {
    /**
     * The proto default until init runs, so a heartbeat sent earlier carries an empty device.
     */
    public DMDevice.Device device = DMDevice.Device.getDefaultInstance();

    public void init(Context context) {
        device = DMDevice.Device.newBuilder()
                .setAndroidId(CommonUtils.getAndroidId(context))
                .setOaid(CommonUtils.getOaid(context))
                .setModel(String.valueOf(Build.MODEL))
                .build();
    }

    public DMDevice.Device getDevice() {
        return device;
    }
}
