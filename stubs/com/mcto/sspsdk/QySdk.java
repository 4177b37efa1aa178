/*
 * Stand-in for the iQiyi ad SDK, not the real one: the SDK entry, whose ad client
 * creates the stand-in loader.
 */
package com.mcto.sspsdk;

import android.content.Context;

public final class QySdk {
    private static final AdClient CLIENT = new AdClient();

    private QySdk() {
    }

    public static AdClient getAdClient() {
        return CLIENT;
    }

    public static final class AdClient {
        public IQYNative createAdNative(Context context) {
            return new StandInQyNative(context);
        }
    }
}
