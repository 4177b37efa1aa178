/*
 * Stand-in setting (not part of any real SDK): shared by every outside ad-network stand-in in
 * stubs/ and by the stand-ins for the bundled SDKs' ad servers. Per code id it says whether a
 * load fills and at which eCPM, so that tests and the example run drive bidding with chosen
 * input. A code id can also be set from the command line: -Dstandin.ecpm.<codeId>=<price> or
 * -Dstandin.ecpm.<codeId>=nofill. An empty code id never fills; an unset one fills at eCPM 0.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInAds {
    private static final double NO_FILL = -1;
    private static final Map<String, Double> PRICES = new ConcurrentHashMap<>();

    private StandInAds() {
    }

    /** Loads of this code id fill, at this eCPM (in the caller's unit, e.g. cents). */
    public static void fill(String codeId, double ecpm) {
        PRICES.put(codeId, ecpm);
    }

    /** Loads of this code id answer "no fill". */
    public static void noFill(String codeId) {
        PRICES.put(codeId, NO_FILL);
    }

    public static void reset() {
        PRICES.clear();
    }

    public static boolean fills(String codeId) {
        return codeId != null && !codeId.isEmpty() && price(codeId) != NO_FILL;
    }

    /** The eCPM a filled ad of this code id carries. */
    public static double ecpm(String codeId) {
        return Math.max(0, price(codeId));
    }

    /** Runs the answer on the main looper, as the SDKs call back. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static double price(String codeId) {
        Double set = PRICES.get(codeId);
        if (set != null) {
            return set;
        }
        String property = System.getProperty("standin.ecpm." + codeId);
        if (property == null) {
            return 0;
        }
        return "nofill".equals(property) ? NO_FILL : Double.parseDouble(property);
    }
}
