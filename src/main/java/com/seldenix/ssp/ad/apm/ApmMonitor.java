/*
 * Keeps one process-wide table of stage timestamps for each request uuid. A null uuid is filed
 * under SDK_INIT, so all stages recorded without a request share one entry.
 */
package com.seldenix.ssp.ad.apm;

import com.seldenix.ssp.ad.core.log.SDKLogStage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Performance monitor: the time each request (by uuid) reached each stage. */
public final class ApmMonitor {
    private static final ApmMonitor instance = new ApmMonitor();
    private final Map<String, Map<SDKLogStage, Long>> stages = new ConcurrentHashMap<>();

    public static ApmMonitor getInstance() {
        return instance;
    }

    public void record(String uuid, SDKLogStage stage) {
        String key = uuid == null ? "SDK_INIT" : uuid;
        // Each uuid's map keeps stages in the order they were first recorded; recording a stage
        // again overwrites its time but keeps its position.
        Map<SDKLogStage, Long> times = stages.computeIfAbsent(key, k -> new LinkedHashMap<>());
        // The outer map is concurrent but the inner LinkedHashMap is not, so writes lock on the
        // inner map.
        synchronized (times) {
            times.put(stage, System.currentTimeMillis());
        }
    }

    /**
     * Returns the live inner map itself, or null for a uuid that was never recorded.
     */
    public Map<SDKLogStage, Long> stages(String uuid) {
        return stages.get(uuid == null ? "SDK_INIT" : uuid);
    }
}
