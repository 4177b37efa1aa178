/*
 * Shows a modal alert with a fixed title, with the failed URL as its message. The button only
 * dismisses it.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.app.AlertDialog;

/** The landing page's error view. */
public final class BackgroundImageCallback {
    public static void showErrorView(Activity activity, String url) {
        // The Activity must be alive and showing, since the dialog is attached to its window.
        new AlertDialog.Builder(activity)
                .setTitle("页面加载失败")
                .setMessage(url)
                .setPositiveButton("确定", null)
                .show();
    }
}
