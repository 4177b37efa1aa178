/*
 * Merges config maps from the server into one concurrent store. It mirrors an integer timeout into
 * ConfigManager's configInfo.
 */
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Settings the ad server sends with its answers (the "config" object). */
public final class RemoteConfig {
    /**
     * The nested holder class creates INSTANCE on first use.
     */
    public static final class Holder {
        public static final RemoteConfig INSTANCE = new RemoteConfig();
    }

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public void update(Map<String, Object> config) {
        for (Map.Entry<String, Object> e : config.entrySet()) {
            Object v = e.getValue();
            // JSON numbers arrive as Double; whole ones are kept as Integer.
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                // A value of 3.0 becomes Integer 3; 2.5 stays a Double.
                v = ((Double) v).intValue();
            }
            // Null values are skipped, so the key keeps its earlier value. ConcurrentHashMap would
            // reject a null value anyway.
            if (v != null) {
                values.put(e.getKey(), v);
            }
        }
        // Read from the merged store, so a timeout from an earlier update is applied again, as a
        // new ConfigInfo, on every update.
        Object timeout = values.get("timeout");
        if (timeout instanceof Integer) {
            ConfigInfoOuterClass.ConfigInfo info = new ConfigInfoOuterClass.ConfigInfo();
            info.timeout = (Integer) timeout;
            ConfigManager.Holder.INSTANCE.configInfo = info;
        }
    }

    public <T> T get(String key, Class<T> type, T def) {
        Object v = values.get(key);
        // The stored type must match exactly. After 3.0 was stored as Integer, get("timeout",
        // Double.class, d) returns d.
        return type.isInstance(v) ? type.cast(v) : def;
    }
}
