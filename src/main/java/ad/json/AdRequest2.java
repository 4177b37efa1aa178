/*
 * Builds the feedback JSON from the media id, the ad's aid, the reason and the text. send posts it
 * through a plain HttpURLConnection on the calling thread.
 */
package ad.json;

import com.selvavio.core.CoreConstant;
import com.selvavio.model.AdItem;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One ad feedback: the reason code (1-8 fixed reasons, 5 with free text), the ad and the text,
 * posted to the ADX server's /feedback.
 */
public final class AdRequest2 {
    public final String reasonCode;
    public final AdItem ad;
    public final String otherText;

    public AdRequest2(String reasonCode, AdItem ad, String otherText) {
        this.reasonCode = reasonCode;
        this.ad = ad;
        this.otherText = otherText;
    }

    public JSONObject toJson() throws Exception {
        // A null ad sends an empty aid and a null text sends an empty text, so every key is always
        // present.
        return new JSONObject().put("mid", CoreConstant.MEDIA_ID).put("aid", ad == null ? "" : ad.aid)
                .put("reason", reasonCode).put("text", otherText == null ? "" : otherText);
    }

    /** Posts it (blocking); true when the server took it. */
    public boolean send() throws Exception {
        // Replaces the last path segment of the ADX URL, e.g. a URL ending in /api/bid becomes one
        // ending in /api/feedback.
        String url = CoreConstant.adxUrl().replaceAll("/[^/]*$", "/feedback");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the body stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any 2xx status counts as taken, e.g. 204 / 100 is 2; a 4xx or 5xx gives false.
            return connection.getResponseCode() / 100 == 2;
        } finally {
            // The connection is disconnected even when writing or reading throws; the exception
            // still propagates.
            connection.disconnect();
        }
    }
}
