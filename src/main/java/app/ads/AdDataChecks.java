/*
 * Null-safe guards used before reading ads.get(0) and its fields.
 */
package app.ads;

import com.selvavio.model.AdResponse;

import java.util.List;

public final class AdDataChecks {
    private AdDataChecks() {
    }

    public static boolean hasAds(AdResponse response) {
        // Only the first element is checked; later items may still be null.
        return response != null && response.ads != null && !response.ads.isEmpty() && response.ads.get(0) != null;
    }

    public static boolean hasAdInfo(AdResponse response) {
        return hasAds(response) && response.ads.get(0).adInfo != null;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotEmpty(List<?> values) {
        // A null list counts as empty.
        return values != null && !values.isEmpty();
    }
}
