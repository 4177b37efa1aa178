/*
 * Process-wide singleton holding a weak reference to a FeatureManager, so storing it here doesn't
 * keep it alive; the public field stays null until assigned.
 */
package com.seldenix.ssp.ad.core.features;

import java.lang.ref.WeakReference;

public final class ShakeListenerRegistry {
    private static final ShakeListenerRegistry instance = new ShakeListenerRegistry();
    public WeakReference<FeatureManager> listenerRef;

    private ShakeListenerRegistry() {
    }

    public static ShakeListenerRegistry getInstance() {
        return instance;
    }
}
