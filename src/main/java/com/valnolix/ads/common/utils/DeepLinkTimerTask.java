package com.valnolix.ads.common.utils;

import com.valnolix.ads.core.interfaces.AdNavigationCallback;

import java.util.TimerTask;

/**
 * Fires after a deep link has been opened: the navigation counts as finished, and the callback
 * runs on the main thread.
 */
public final class DeepLinkTimerTask extends TimerTask {
    public final AdNavigationCallback callback;

    public DeepLinkTimerTask(AdNavigationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ThreadUtils2.getMainHandler().post(new NavigationFinishTask(this));
    }
}
