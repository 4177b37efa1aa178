/*
 * Shows a web page in a full-screen WebView, taking the address from the "url" intent extra; load
 * errors are only logged.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {
    public static final String TAG = "WebViewActivity";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Intent intent = getIntent();
        // The caller must supply the "url" extra; it is read once here and loaded after the
        // settings below are applied.
        final String url = intent.getStringExtra("url");
        // The client overrides only the older error callback, which reports main-page failures;
        // all other loading behaviour stays at the WebViewClient defaults.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置混合内容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
        Log.d(TAG, "url: "+url);
    }
}
