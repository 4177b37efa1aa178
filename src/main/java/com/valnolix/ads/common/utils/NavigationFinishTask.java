/*
 * A Runnable that calls onNavigationFinished on the callback held by a DeepLinkTimerTask, logging
 * any exception that call throws instead of rethrowing it.
 */
package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.log.AdLog;

/**
 * Runnable task: delivers the onNavigationFinished callback of a DeepLinkTimerTask.
 */
public final class NavigationFinishTask implements Runnable {

    public final DeepLinkTimerTask timerTask;

    public NavigationFinishTask(DeepLinkTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        try {
            timerTask.callback.onNavigationFinished();
        } catch (Exception e) {
            AdLog.error("onNavigationFinished callback error: " + e.getMessage());
        }
    }
}
