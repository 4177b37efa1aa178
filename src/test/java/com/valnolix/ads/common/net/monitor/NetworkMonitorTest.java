/*
 * Checks how NetworkMonitor turns the active ConnectivityManager network into an integer code, and
 * how it tells its listeners about changes. The test first sets several network kinds and reads
 * the code at once, with no broadcast in between, so getNetworkType reads the current network each
 * time it is called. It then sends connectivity broadcasts and runs the main looper, so the
 * registered receiver runs and feeds the listener list. The last step checks that the same code is
 * not reported twice in a row.
 */
package com.valnolix.ads.common.net.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.valnolix.ads.ValnoLixTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    /**
     * Builds a connected, available NetworkInfo of the given type and subtype, so that each
     * assertion below depends only on type and subtype.
     */
    private static NetworkInfo info(int type, int subType) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void networkCodesAndChangeListeners() throws Exception {
        // The SDK is started through the shared helper, and the server it returns is stopped at
        // once, since nothing here talks to it.
        ValnoLixTestSupport.startSdk().stop();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        List<Integer> changes = new ArrayList<>();
        monitor.addListener(changes::add);

        // Expected codes for the active network, traced from the assertions: Wi-Fi gives 5, LTE
        // gives 4, UMTS gives 3, EDGE gives 2, and no active network gives 1.
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(5, monitor.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(4, monitor.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals(3, monitor.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(2, monitor.getNetworkType());

        // Broadcast receivers only run when the main looper is idled, so the idle call is what
        // delivers this EDGE change to the listener.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(1, monitor.getNetworkType());
        // Two broadcasts are sent while the network stays absent, to check that a repeated state
        // is reported only once.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get(changes.size() - 1).intValue());
        // indexOf returns the first match, so it equals the last index only when 1 was added
        // exactly once: the second identical broadcast added nothing.
        assertEquals(changes.size() - 1, changes.indexOf(1));
    }
}
