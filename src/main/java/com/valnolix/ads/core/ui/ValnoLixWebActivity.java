/*
 * Routes an ad's landing URL either into this WebView Activity or out to another app as a deep
 * link, and makes sure the ad's navigation callback is called when the user is done. For web
 * pages, the callback and a download listener wait in static fields until onCreate takes them, and
 * the callback runs from onDestroy. Deep links instead hand the callback to a timer task.
 */
package com.valnolix.ads.core.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnolix.ads.common.utils.AdDownloadListener;
import com.valnolix.ads.common.utils.CallbackWrapper;
import com.valnolix.ads.common.utils.DeepLinkTimerTask;
import com.valnolix.ads.common.utils.StatusBarDarkModeUtil;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.core.interfaces.AdNavigationCallback;
import com.valnolix.ads.core.modle.AdRecord;

import java.util.Timer;

/**
 * The landing page of a clicked ad. Its callback is told when the page is closed.
 */
public class ValnoLixWebActivity extends Activity {
    public static final String EXTRA_URL = "valnolix_url";
    /** Time after which an opened deep link counts as done. */
    public static final long DEEP_LINK_DELAY_MS = 1000;

    public interface LandingPageCallback {
        void onLandingPageClosed();
    }

    private static LandingPageCallback pendingCallback;
    private static AdDownloadListener pendingDownload;
    private LandingPageCallback callback;

    /**
     * Opens the ad's landing: an http(s) page here, anything else as a deep link in its app.
     */
    public static void open(Context context, AdRecord record, AdNavigationCallback navigationCallback) {
        String url = record.landingUrl;
        // With no landing URL, nothing opens and the caller is told at once.
        if (StringUtil.isNullOrEmpty(url)) {
            navigationCallback.onNavigationFinished();
            return;
        }
        Intent intent;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            pendingCallback = new CallbackWrapper(navigationCallback);
            pendingDownload = new AdDownloadListener(record);
            intent = new Intent(context, ValnoLixWebActivity.class).putExtra(EXTRA_URL, url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Android requires a new task when an Activity is started from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing could handle the intent, so the stored callback is dropped and the caller is
            // told at once instead of waiting.
            pendingCallback = null;
            navigationCallback.onNavigationFinished();
            return;
        }
        // Only the deep-link intent has no component; its callback goes to a DeepLinkTimerTask on
        // a daemon Timer after DEEP_LINK_DELAY_MS.
        if (intent.getComponent() == null) {
            new Timer(true).schedule(new DeepLinkTimerTask(navigationCallback), DEEP_LINK_DELAY_MS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking and clearing the static slots ties them to this instance, so the next open()
        // stores fresh ones.
        callback = pendingCallback;
        pendingCallback = null;
        StatusBarDarkModeUtil.setStatusBarDarkMode(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (pendingDownload != null) {
            webView.setDownloadListener(pendingDownload);
            pendingDownload = null;
        }
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the call so that the callback runs only once.
        if (callback != null) {
            callback.onLandingPageClosed();
            callback = null;
        }
    }
}
