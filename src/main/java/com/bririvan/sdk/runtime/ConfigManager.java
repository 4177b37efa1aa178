/*
 * Holds the server config in static maps: app ids keyed by dsp id, and channel positions keyed by
 * media code id. It also keeps the version info the heartbeat reports. init fetches the JSON and
 * passes it to load. load parses everything into new maps first and only then swaps them in, so
 * lookups through the synchronized getters see either the old config or the new one in full.
 */
package com.bririvan.sdk.runtime;

import android.content.Context;

import com.bririvan.sdk.common.proto.Config;
import com.bririvan.sdk.util.LogUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The DM server config: each channel's app id (by dsp id) and, per media code id, the channel
 * positions with the platform's profit rate (percent) and the channel's extra parameters.
 */
public final class ConfigManager {
    public static final Map<Integer, String> APP_IDS = new HashMap<>();
    public static final Map<String, List<Position>> POSITIONS = new HashMap<>();
    /**
     * Starts as the proto default so the heartbeat can carry it before any config has loaded; it
     * is replaced on each successful load.
     */
    public static Config.ConfigEffectiveInfo effectiveInfo = Config.ConfigEffectiveInfo.getDefaultInstance();

    private ConfigManager() {
    }

    /**
     * One channel slot of a code id; a JSON entry without "position" or "ext" gets an empty string
     * here, and one without "profitRate" gets 0.
     */
    public static final class Position {
        public final int dspId;
        public final String positionId;
        public final int profitRate;
        public final String extParams;

        public Position(int dspId, String positionId, int profitRate, String extParams) {
            this.dspId = dspId;
            this.positionId = positionId;
            this.profitRate = profitRate;
            this.extParams = extParams;
        }
    }

    /**
     * Any failure, whether the fetch or the parse, is caught and only logged, so the config loaded
     * before stays in use; bootUid and the package name go to the fetch, and debug is not read.
     */
    public static void init(Context context, String bootUid, boolean debug) {
        try {
            load(SdkRuntime.getHttpClient().fetchConfig(bootUid, context.getPackageName()));
        } catch (Throwable e) {
            LogUtils2.error("配置获取失败: " + e);
        }
    }

    /**
     * Replaces the config with the server's answer: {"version", "apps": {dspId: appId},
     * "positions": {codeId: [{"dsp", "position", "profitRate", "ext"}]}}.
     */
    public static synchronized void load(String json) throws Exception {
        // A parse error ends load here or in the loops below before the shared maps are touched,
        // so the old config survives.
        JSONObject root = new JSONObject(json);
        Map<Integer, String> apps = new HashMap<>();
        JSONObject appsJson = root.optJSONObject("apps");
        if (appsJson != null) {
            for (Iterator<String> it = appsJson.keys(); it.hasNext(); ) {
                String dsp = it.next();
                // Keys must be decimal integers; "7" becomes dsp 7, while a key like "x" throws
                // NumberFormatException and the whole load fails.
                apps.put(Integer.parseInt(dsp), appsJson.getString(dsp));
            }
        }
        Map<String, List<Position>> positions = new HashMap<>();
        JSONObject positionsJson = root.optJSONObject("positions");
        if (positionsJson != null) {
            for (Iterator<String> it = positionsJson.keys(); it.hasNext(); ) {
                String codeId = it.next();
                // Each code id must map to an array, and each element needs an integer "dsp", or
                // the load throws.
                JSONArray list = positionsJson.getJSONArray(codeId);
                List<Position> channels = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    channels.add(new Position(p.getInt("dsp"), p.optString("position"), p.optInt("profitRate"), p.optString("ext")));
                }
                // Keeps JSON order, which getPosition relies on to pick a match.
                positions.put(codeId, channels);
            }
        }
        // The swap comes only after the whole answer has parsed; clear and putAll run under the
        // class lock that the getters also take.
        APP_IDS.clear();
        APP_IDS.putAll(apps);
        POSITIONS.clear();
        POSITIONS.putAll(positions);
        // The version string is "" when absent; the effective time is the local clock at load, not
        // a server value.
        effectiveInfo = Config.ConfigEffectiveInfo.newBuilder()
                .setConfigVersion(root.optString("version"))
                .setEffectiveTime(System.currentTimeMillis())
                .build();
    }

    public static synchronized String getAppId(int dspId) {
        String appId = APP_IDS.get(dspId);
        // An unknown dsp id gives "" instead of null, so callers get a string either way.
        return appId == null ? "" : appId;
    }

    /**
     * The first entry in list order with this dsp wins: for [{dsp 3, "a"}, {dsp 3, "b"}] the
     * result is "a". It returns null when the code id is unknown or has no entry for the dsp.
     */
    public static synchronized Position getPosition(String codeId, int dspId) {
        List<Position> channels = POSITIONS.get(codeId);
        if (channels != null) {
            for (Position p : channels) {
                if (p.dspId == dspId) {
                    return p;
                }
            }
        }
        return null;
    }

    public static Config.ConfigEffectiveInfo getEffectiveInfo() {
        return effectiveInfo;
    }
}
