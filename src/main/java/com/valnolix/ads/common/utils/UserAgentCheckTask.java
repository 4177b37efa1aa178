package com.valnolix.ads.common.utils;

import android.content.Context;

/**
 * Runnable task: resolves the user agent (cached for up to 2 days),
 * then posts a refresh task to the main thread if it could not be resolved.
 * */
public final class UserAgentCheckTask implements Runnable {

    public final AdSpaceManager owner;
    public final Context context;

    public UserAgentCheckTask(AdSpaceManager manager, Context context) {
        this.owner = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // resolveUserAgent returns an empty string only after an exception. Any cached or freshly
        // read value ends the task here.
        if (!StringUtil.isNullOrEmpty(AdSpaceManager.resolveUserAgent(owner, context))) {
            return;
        }
        // User agent could not be resolved, schedule refresh on main thread
        UserAgentRefreshTask refreshTask = new UserAgentRefreshTask(this);
        // Posted to the main handler because the refresh creates a WebView.
        ThreadUtils2.getMainHandler().post(refreshTask);
    }
}
