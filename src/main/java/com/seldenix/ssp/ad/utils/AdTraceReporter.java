/*
 * Keeps lists of close listeners keyed by string in one shared map and closes every listener of a
 * key on demand. Registering and removing hold the instance lock; close copies the list under the
 * lock and calls the listeners outside it.
 */
package com.seldenix.ssp.ad.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Close listeners by key: the ad screens register under "ActivityDes", and the ad closes them. */
public final class AdTraceReporter {
    private static final AdTraceReporter instance = new AdTraceReporter();
    private final Map<String, List<CloseListener>> listeners = new HashMap<>();

    public static AdTraceReporter getInstance() {
        return instance;
    }

    public synchronized void register(String key, CloseListener listener) {
        // A listener added twice is kept twice and is closed twice.
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    public synchronized void unregister(String key, CloseListener listener) {
        List<CloseListener> list = listeners.get(key);
        // Removes one occurrence only; the key's list stays in the map even when it becomes empty.
        if (list != null) list.remove(listener);
    }

    /** Closes every listener registered under the key. */
    public void close(String key) {
        List<CloseListener> list;
        synchronized (this) {
            // The copy lets a listener unregister itself inside close() without disturbing the
            // loop, and listener code runs without the lock held; an unknown key gives an empty
            // copy.
            list = new ArrayList<>(listeners.getOrDefault(key, new ArrayList<>()));
        }
        for (CloseListener listener : list) listener.close();
    }

    public interface CloseListener {
        void close();
    }
}
