/*
 * Keeps the device user agent in a process-wide singleton and in the "valnolix_sp" preferences,
 * where it is stored in encoded form together with the time it was written. A stored copy counts
 * as fresh for 172800000 ms, which is two days. resolveUserAgent returns the fresh stored copy or
 * looks the value up from the platform. refreshUserAgent does the same lookup through a newly
 * built WebView. Both methods write the encoded string and then the timestamp in two separate
 * commits.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnolix.ads.common.cryptor.CoordinateDecryptor;
import com.valnolix.ads.common.cryptor.Decryptor;

/**
 * Singleton holding the device user agent.
 * Uses double-checked locking for thread-safe lazy initialization.
 */
public final class AdSpaceManager {
    /**
     * Double-checked locking for thread-safe lazy singleton.
     */
    public static AdSpaceManager instance;
    /**
     * Set only when a method does a fresh lookup; a cache hit in resolveUserAgent leaves it
     * unchanged.
     */
    public String userAgent;

    /**
     * Returns the singleton instance.
     */
    public static AdSpaceManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdSpaceManager.class) {
                if (instance == null) {
                    instance = new AdSpaceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the user agent from a WebView and updates the cache if it is missing
     * or older than two days. Creates a WebView, so it runs on the main thread.
     * */
    public static void refreshUserAgent(AdSpaceManager adSpaceManager, Context application) {
        SharedPreferences prefs = application.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        // The copy is fresh only if the encoded string is non-empty and its age is under 48 hours.
        // A missing timestamp reads as 0, so its age is huge and a refresh follows.
        if (!TextUtils.isEmpty(prefs.getString("userAgent_encode", ""))
                && System.currentTimeMillis() - application.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE)
                .getLong("updateUserAgentTime", 0L) < 172800000L) {
            return;
        }
        try {
            // Building a WebView is why this method belongs on the main thread; any exception is
            // printed and leaves the stored values as they were.
            WebView webView = new WebView(application);
            WebSettings webSettings = webView.getSettings();
            String useragent = webSettings.getUserAgentString();
            if (StringUtil.isNullOrEmpty(useragent)) {
                useragent = System.getProperty("http.agent");
            }
            adSpaceManager.userAgent = useragent;

            String userAgent_encode = CoordinateDecryptor.encrypt(adSpaceManager.userAgent);
            SharedPreferences.Editor editor = application.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            editor.putString("userAgent_encode", userAgent_encode);
            editor.commit();

            // The timestamp is taken after the string is saved, so the two-day window starts from
            // this refresh.
            long updateUserAgentTime = System.currentTimeMillis();
            SharedPreferences.Editor editor2 = application.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            editor2.putLong("updateUserAgentTime", updateUserAgentTime);
            editor2.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads userAgent from SharedPreferences cache if not expired, otherwise fetches
     * it from the system, encodes it, and writes back to SharedPreferences.
     */
    public static String resolveUserAgent(AdSpaceManager adSpaceManager, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        String cached = prefs.getString("userAgent_encode", "");
        boolean cacheValid = !TextUtils.isEmpty(cached)
                && System.currentTimeMillis() - context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE)
                .getLong("updateUserAgentTime", 0L)
                < 172800000L;
        if (cacheValid) {
            // The stored string is decoded and returned without assigning the userAgent field.
            return Decryptor.decrypt(context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE)
                    .getString("userAgent_encode", ""));
        }
        try {
            // Unlike refreshUserAgent, this lookup needs no WebView instance.
            String useragent = WebSettings.getDefaultUserAgent(context);
            if (StringUtil.isNullOrEmpty(useragent)) {
                useragent = System.getProperty("http.agent");
            }
            adSpaceManager.userAgent = useragent;

            String encoded = CoordinateDecryptor.encrypt(adSpaceManager.userAgent);
            SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            editor.putString("userAgent_encode", encoded);
            editor.commit();

            long updateTime = System.currentTimeMillis();
            SharedPreferences.Editor timeEditor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            timeEditor.putLong("updateUserAgentTime", updateTime);
            timeEditor.commit();

            return useragent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; UserAgentCheckTask treats this empty result as a
        // failure and posts a refresh.
        return "";
    }
}
