/*
 * Stand-in for the MSA OAID SDK (miitmdid), not the real one: its entry that asks the device for
 * its identifiers. The stand-in device answers on the main looper with a supported OAID: the
 * setting -Dstandin.oaid, else one random id for the process.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

import standin.StandInAds;

public final class IdHelper {
    private static final String OAID = System.getProperty("standin.oaid", UUID.randomUUID().toString());

    private IdHelper() {
    }

    public static void init(Context context, IIdentifierListener listener) {
        StandInAds.post(() -> listener.OnSupport(true, () -> OAID));
    }
}
