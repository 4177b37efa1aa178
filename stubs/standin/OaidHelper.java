/*
 * Stand-in for the outside OAID helper that the mediation's OaidCallback listens to (its listener
 * type is the project's unnamed.OaidListener), not the real one: it answers on the main looper
 * with the device's OAID from the setting -Dstandin.oaid, or with its error when none is set.
 */
package standin;

import android.content.Context;

import unnamed.OaidListener;

public final class OaidHelper {
    private OaidHelper() {
    }

    public static void getOAID(Context context, OaidListener listener) {
        String oaid = System.getProperty("standin.oaid", "");
        StandInAds.post(() -> {
            if (oaid.isEmpty()) {
                listener.onOAIDGetError(new IllegalStateException("no OAID on this device"));
            } else {
                listener.onOAIDGetComplete(oaid);
            }
        });
    }
}
