/*
 * A process-wide singleton that holds the application context, the media config and the registered
 * channels. register and getChannels lock on the instance, and the insertion-ordered map keeps
 * channels in registration order.
 */
package com.bririvan.sdk.core;

import android.content.Context;

import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.common.config.DMConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The registered channels (one per dsp id) and the media's config.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    public final Map<Integer, BaseAdChannel> channels = new LinkedHashMap<>();
    public Context context;
    public DMConfig config;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DMConfig config) {
        // Keeps the application context, not the caller's, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public synchronized void register(BaseAdChannel channel) {
        // A second channel with the same dsp id replaces the first but keeps its place in the
        // order.
        channels.put(channel.getDspId(), channel);
    }

    public synchronized List<BaseAdChannel> getChannels() {
        // Returns a copy, so callers can iterate it while more channels register.
        return new ArrayList<>(channels.values());
    }

    public DMConfig getConfig() {
        return config;
    }
}
