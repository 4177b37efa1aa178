/*
 * Token and price helpers for ad reports.
 */
package app.ads;

import com.selvavio.model.AdResponse;

public final class AdFlags {
    private AdFlags() {
    }

    /** The token sent with the ad's reports: its id and the time it was loaded. */
    public static String buildToken(AdResponse response) {
        // Needs a first ad item; each call reads the current time, so two calls give the same
        // token only within one millisecond.
        return response.ads.get(0).aid + "_" + System.currentTimeMillis();
    }

    /** A price string as a whole number; 0 when it is none. */
    public static int parsePrice(String price) {
        try {
            // Rounded half up: "12.5" gives 13 and "12.4" gives 12, while null or unparsable text
            // gives 0.
            return (int) Math.round(Double.parseDouble(price));
        } catch (Exception e) {
            return 0;
        }
    }
}
