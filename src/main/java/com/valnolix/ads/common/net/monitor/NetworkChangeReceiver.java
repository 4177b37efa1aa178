/*
 * On each connectivity broadcast, recomputes the monitor's network code. Only when the code
 * differs from the stored one does it store the new code and call every registered listener with
 * it.
 */
package com.valnolix.ads.common.net.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;

    public NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int networkType = this.monitor.getNetworkType();
        // Comparing with the stored code means repeated broadcasts for the same state notify
        // nobody.
        if (this.monitor.networkType != networkType) {
            this.monitor.networkType = networkType;

            // This is the same lock addListener takes. Listeners are called on a clone, so a
            // listener that adds another while being called does not change the list being
            // iterated. An exception from one listener stops the rest from being called.
            synchronized (this.monitor.listeners) {
                try {
                    List listeners = (List) this.monitor.listeners.clone();
                    for (Object listener : listeners) {
                        ((NetworkMonitor.NetworkListener) listener).onNetworkChanged(networkType);
                    }
                } catch (Exception e) {
                    // No operation
                }
            }
        }
    }
}
