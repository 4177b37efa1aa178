/*
 * Produces the user-agent string for outgoing requests. initUserAgent fills it once, from the
 * WebView default agent or the http.agent property, and trims it to its browser-style part.
 * getUserAgent appends an SDK tag depending on a remote-config flag and the host white list, which
 * initWhiteList loads on the IO pool. contextRef must be set before initUserAgent for the WebView
 * path.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tapsdk.tapad.log.TapADLogger;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserAgentHelper {
    /**
     * This is a copy, so changes here never reach ExitUrlConfig.knownHosts.
     */
    public static final String[] defaultWhiteList = (String[]) ExitUrlConfig.knownHosts.clone();
    public static final List<String> whiteList = Collections.synchronizedList(new ArrayList<>());
    public volatile String userAgent = "";
    public WeakReference<Context> contextRef = null;

    public static final class InstanceHolder {

        public static final UserAgentHelper INSTANCE = new UserAgentHelper();
    }

    public final void initWhiteList(Context context) {
        Callable callable = () -> loadWhiteList(context);
        TapThreadPools.TrackedTask trackedTask = new TapThreadPools.TrackedTask(callable);
        trackedTask.submit(TapThreadPools.ioExecutor, new WhiteListCallback());
    }

    private Boolean loadWhiteList(Context context) {
        try {
            // Clearing first keeps repeated loads from duplicating entries; if copying fails, only
            // the host of the main API URL is added.
            whiteList.clear();
            for (String str : defaultWhiteList) {
                if (!TextUtils.isEmpty(str)) {
                    whiteList.add(str);
                }
            }
            return true;
        } catch (Exception unused) {
            try {
                String host = new URI(ExitUrlConfig.adnHost).getHost();
                whiteList.add(host);
                TapADLogger.e("load localWhiteList err, wl add main api only");
            } catch (Exception unused2) {
            }

            return false;
        }
    }

    public final String getUserAgent(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The flag defaults to -1 here but to 1 in initUserAgent, so a missing key means the
        // WebView agent is used and the tag is always appended. With the flag at 1, only
        // white-listed URLs with a non-empty agent get the tag; other URLs get the bare agent or
        // an empty string.
        if (((Integer) RemoteConfig.Holder.INSTANCE.get("browser_ua_enable", Integer.class, -1)).intValue() == 1) {
            if (!isWhiteListed(str) || TextUtils.isEmpty(userAgent)) {
                return !TextUtils.isEmpty(userAgent) ? userAgent : "";
            }
            return userAgent + " TapADNSdk/4.2.4.8";
        }
        return userAgent + " TapADNSdk/4.2.4.8";

    }

    public final void initUserAgent() {
        // Once a non-empty agent is stored, later calls keep it.
        if (userAgent != null && userAgent.length() > 0) {
            return;
        }
        try {
            if (((Integer) RemoteConfig.Holder.INSTANCE.get("browser_ua_enable", Integer.class, 1)).intValue() == 1) {
                if (contextRef != null && contextRef.get() != null) {
                    userAgent = WebSettings.getDefaultUserAgent(contextRef.get());
                }
            } else {
                userAgent = System.getProperty("http.agent");

            }
        } catch (Throwable unused) {
            userAgent = System.getProperty("http.agent");

        }
        // Keeps only the leading browser-style part. For example, "Mozilla/5.0 (Linux; Android 12;
        // X) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0 Mobile Safari/537.36 App/1" loses
        // " App/1". If nothing matches, the agent is left unchanged.
        Matcher matcher = Pattern.compile("^Mozilla/([0-9.]+) \\(([^;]+; )+[^)]+\\) AppleWebKit/([0-9.]+) \\(KHTML, like Gecko\\) (Version/([0-9.]+) )?(Chrome|Safari|Firefox|Edge)/([0-9.]+)( Mobile Safari/([0-9.]+))?").matcher(userAgent);

        while (matcher.find()) {
            userAgent = matcher.group();
        }

    }

    public static boolean isWhiteListed(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        for (int i = 0; i < whiteList.size(); i++) {
            // This is a substring match anywhere in the URL, not an exact host comparison.
            if (str.contains(whiteList.get(i))) {
                return true;
            }
        }
        return false;
    }
}
