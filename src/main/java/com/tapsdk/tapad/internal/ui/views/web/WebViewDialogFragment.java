/*
 * Shows a landing page in a dialog. newInstance stores the URL in the fragment's arguments, and
 * onCreateView builds an ADWebView whose events go to a ParentViewInfo, then starts loading the
 * URL. Create the fragment through newInstance so that the arguments exist.
 */
package com.tapsdk.tapad.internal.ui.views.web;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.ParentViewInfo;

/** Shows an ad's landing page in a dialog. */
public class WebViewDialogFragment extends DialogFragment {
    public ADWebView webView;

    public static WebViewDialogFragment newInstance(String url) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle args = new Bundle();
        // The framework keeps the arguments and restores them if the fragment is recreated, which
        // a constructor parameter would not survive.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        // ParentViewInfo serves as the ADWebView.LoadCallback here and is given the activity, the
        // URL and this fragment.
        webView = new ADWebView(getActivity(), new ParentViewInfo(getActivity(), url, this));
        webView.loadUrl(url);
        return webView;
    }
}
