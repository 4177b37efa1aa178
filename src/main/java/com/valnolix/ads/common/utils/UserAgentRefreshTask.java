package com.valnolix.ads.common.utils;

/**
 * Runnable task: delegates to AdSpaceManager.refreshUserAgent() on the main
 * thread to update the WebView user agent.
 */
public final class UserAgentRefreshTask implements Runnable {

    public final UserAgentCheckTask task;

    public UserAgentRefreshTask(UserAgentCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the main thread because refreshUserAgent creates a WebView.
        AdSpaceManager.refreshUserAgent(task.owner, task.context);
    }
}
