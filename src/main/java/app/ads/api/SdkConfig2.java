/*
 * Fetches the mediation config, keeps it and answers per-slot lookups from it. init either uses
 * the saved JSON at once or posts the app id to the init server and waits for the answer.
 * handleInitSuccess stores the answer in the volatile config field, registers the numeric slot ids
 * with AdSdkInitializer.slotConfigs and then calls the callback. suppliers and timeoutMillis find
 * their slot through slot(). When config is still null, slot() falls back to the JSON saved in
 * preferences, so lookups work before init completes.
 */
package app.ads.api;

import android.content.Context;

import com.selvavio.core.api.InitCallback;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.http.impl.HttpClientFactory;
import com.selvavio.core.logging.Timber;
import com.selvavio.sa.model.AdSupplierInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ad.interstitial.AdSdkInitializer;

/**
 * The SA mediation's init config: per slot its suppliers (network, app and slot ids) and timeout;
 * a numeric slot id is a Stars ADX slot, whose timeout and charge type go to AdSdkInitializer.
 * Kept from the init answer, or read back from the one saved by the last init. The init server's
 * address is the setting (system property) {@value #INIT_URL}.
 */
public final class SdkConfig2 {
    /**
     * Read with System.getProperty on each init call, defaulting to an empty string.
     */
    public static final String INIT_URL = "selvavio.sa.initUrl";
    static final String PREFS = "stars_shared_prefs";
    static final String KEY_CONFIG = "init_config";
    /**
     * Used, in ms, when a slot is unknown or has no timeout field.
     */
    static final long DEFAULT_TIMEOUT = 5000;

    /**
     * Volatile so lookups on other threads see the answer stored by a callback; null until
     * handleInitSuccess runs.
     */
    private volatile JSONObject config;

    /**
     * Starts the SA mediation for the app. A config saved by an earlier init is used at once and
     * re-saved in the background when the server's differs; without one the server's answer is
     * awaited (and saved).
     */
    public void init(Context context, String appId, InitCallback callback) {
        // A missing context or empty app id ends the call through the callback with error 9901,
        // and nothing is posted.
        if (context == null || appId == null || appId.isEmpty()) {
            handleInitError(new StarsAdError("9901", "init failed: appId null"), callback);
            return;
        }
        // The application context is used, so the response handlers hold no activity.
        Context app = context.getApplicationContext();
        String url = System.getProperty(INIT_URL, "");
        // The request body is a one-field JSON object carrying appId.
        String body = new JSONObject(java.util.Collections.singletonMap("appId", appId)).toString();
        String last = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        JSONObject saved = null;
        try {
            // A corrupt saved string is logged and treated as absent, so init falls back to
            // waiting for the server.
            saved = last == null ? null : new JSONObject(last);
        } catch (Exception e) {
            Timber.e(e, "bad saved config");
        }
        if (saved != null) {
            // With a saved config the callback succeeds before any network round trip; the fresh
            // answer goes only to ConfigSaveResponseHandler, which gets the old string too.
            handleInitSuccess(saved, callback);
            HttpClientFactory.getAsyncClient().post(url, body, false, new ConfigSaveResponseHandler(app, last));
        } else {
            // InitResponseHandler is given this instance and the callback, so the server's answer
            // can reach handleInitSuccess or handleInitError.
            HttpClientFactory.getAsyncClient().post(url, body, false, new InitResponseHandler(this, app, callback));
        }
    }

    public void handleInitSuccess(JSONObject response, InitCallback callback) {
        // Stored before the slot loop and the callback, so lookups made from onSuccess already see
        // the new config.
        config = response;
        // the Stars ADX slots (numeric ids) take their load timeout and charge type from here
        JSONObject data = response.optJSONObject("data");
        JSONArray slots = data == null ? null : data.optJSONArray("slots");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.optJSONObject(i);
            // A missing entry or a non-numeric slotId reads as 0 and is skipped; for example
            // "12345" registers, but "abc" does not.
            long slotId = slot == null ? 0 : slot.optLong("slotId");
            if (slotId > 0) {
                // A repeated id overwrites the earlier entry, so the last one wins; a missing
                // timeout becomes 5000 and a missing charge type becomes 0.
                AdSdkInitializer.slotConfigs.put(slotId, new ConfigBean.SlotConfigBean(slotId,
                        slot.optInt("timeout", (int) DEFAULT_TIMEOUT), slot.optInt("chargeType")));
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void handleInitError(StarsAdError error, InitCallback callback) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    /** The slot's suppliers in config order; empty for an unknown slot. */
    public List<AdSupplierInfo> suppliers(Context context, String slotId) {
        List<AdSupplierInfo> list = new ArrayList<>();
        JSONObject slot = slot(context, slotId);
        JSONArray array = slot == null ? null : slot.optJSONArray("suppliers");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            AdSupplierInfo info = new AdSupplierInfo();
            // optString turns a missing field into an empty string, so no supplier id is null.
            info.supplierId = item.optString("supplierId");
            info.appId = item.optString("appId");
            info.appKey = item.optString("appKey");
            info.slotId = item.optString("slotId");
            list.add(info);
        }
        return list;
    }

    /** How long the slot's suppliers may take to answer, in ms. */
    public long timeoutMillis(Context context, String slotId) {
        JSONObject slot = slot(context, slotId);
        // Example: a slot with timeout 3000 gives 3000, while an unknown slot or one without a
        // timeout gives 5000.
        return slot == null ? DEFAULT_TIMEOUT : slot.optLong("timeout", DEFAULT_TIMEOUT);
    }

    private JSONObject slot(Context context, String slotId) {
        JSONObject current = config;
        // Until config is set, the saved JSON is read and parsed again on every call; the result
        // is not stored in config.
        if (current == null && context != null) {
            String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
            try {
                current = saved == null ? null : new JSONObject(saved);
            } catch (Exception e) {
                Timber.e(e, "bad saved config");
            }
        }
        JSONObject data = current == null ? null : current.optJSONObject("data");
        JSONArray slots = data == null ? null : data.optJSONArray("slots");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.optJSONObject(i);
            // Ids are compared as text, so a numeric JSON slotId matches its string form; the
            // first matching slot wins.
            if (slot != null && slotId != null && slotId.equals(slot.optString("slotId"))) {
                return slot;
            }
        }
        return null;
    }
}
