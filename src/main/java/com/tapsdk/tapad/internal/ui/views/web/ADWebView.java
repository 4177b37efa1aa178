/*
 * Wires a WebView's page events to one LoadCallback. The WebViewClient reports page start, page
 * finish and main-frame load errors, and the WebChromeClient reports load progress as a percent
 * string. The callback receives each event in the order the WebView raises it.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The landing-page WebView; reports page events to its LoadCallback. */
public class ADWebView extends WebView {
    public interface LoadCallback {
        void onPageStarted();

        void onPageFinished(String url);

        void onProgress(String progress);

        void onLoadError(String reason);
    }

    public ADWebView(Context context, LoadCallback callback) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported, so a broken image or script on a page
                // that otherwise loads does not count as a load error.
                if (request.isForMainFrame()) {
                    // String.valueOf turns a null description into the text "null" instead of
                    // throwing.
                    callback.onLoadError(String.valueOf(error.getDescription()));
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100 and is passed on as text, so 42 becomes "42%".
                callback.onProgress(newProgress + "%");
            }
        });
    }
}
