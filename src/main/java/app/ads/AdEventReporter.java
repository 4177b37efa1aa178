/*
 * Each URL becomes its own GET on the SDK's IO pool, with the token as a request header. The
 * response code is only logged, and failures are logged without retry. The win and loss helpers
 * fill in the price and loss-code macros first, and report and reportUrls both end in
 * reportTracking.
 */
package app.ads;

import com.selvavio.core.util.SAExecutorUtils;
import com.selvavio.open.logging.StarsLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Calls an ad's notice and tracking URLs (GET, in the background), filling in their macros.
 */
public final class AdEventReporter {
    /** When the last ad was loaded. */
    public static volatile long lastLoadedAt;

    private AdEventReporter() {
    }

    public static void notifyLoaded() {
        lastLoadedAt = System.currentTimeMillis();
    }

    public static void reportWin(String token, String price, String url) {
        get(token, "WIN", url.replace("${AUCTION_PRICE}", price));
    }

    /**
     * Replaces every ${AUCTION_LOSS} with the code and then every ${AUCTION_PRICE} with the price.
     */
    public static void reportLoss(String token, String url, String code, String price) {
        get(token, "LOSS", url.replace("${AUCTION_LOSS}", code).replace("${AUCTION_PRICE}", price));
    }

    /**
     * The list must be non-null; an empty list sends nothing.
     */
    public static void reportTracking(String token, String event, List<String> urls) {
        for (String url : urls) {
            get(token, event, url);
        }
    }

    public static void reportUrls(Object dspType, String event, List<String> urls) {
        reportTracking(String.valueOf(dspType), event, urls);
    }

    public static void report(Object dspType, String event, List<String> urls) {
        reportUrls(dspType, event, urls);
    }

    private static void get(String token, String event, String url) {
        SAExecutorUtils.getInstance().getIoPool().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten-second connect and read limits stop an unresponsive tracker from holding an
                // IO thread indefinitely.
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestProperty("token", token);
                StarsLog.d(event + " " + connection.getResponseCode() + " " + url);
                connection.disconnect();
            } catch (Exception e) {
                StarsLog.e(e, event + " report failed");
            }
        });
    }
}
