/*
 * A process-wide map from request uuid to ad listener; it is a ConcurrentHashMap, so any thread
 * can register, look up and remove entries.
 */
package callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad listeners by request uuid, so a page opened from an ad (landing, feedback) can reach its
 * ad's listener.
 */
public final class AdCallbackRegistry {
    public static final AdCallbackRegistry instance = new AdCallbackRegistry();
    private final Map<String, Object> callbacks = new ConcurrentHashMap<>();

    public void register(Object adCallback, String uuid) {
        // A null uuid or listener is ignored, since the map rejects nulls; a repeated uuid
        // replaces the earlier listener.
        if (adCallback != null && uuid != null) {
            callbacks.put(uuid, adCallback);
        }
    }

    public Object get(String uuid) {
        return uuid == null ? null : callbacks.get(uuid);
    }

    public void unregister(String uuid) {
        if (uuid != null) {
            callbacks.remove(uuid);
        }
    }
}
