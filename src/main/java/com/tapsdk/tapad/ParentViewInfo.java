/*
 * Load callback for a landing-page WebView shown in a dialog. It ignores progress and success
 * events. On a load error it shows an error view for the url in the activity and then dismisses
 * the dialog.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.internal.ui.views.web.ADWebView;
import com.tapsdk.tapad.internal.ui.views.web.WebViewDialogFragment;

import java.util.Collections;

/**
 * 落地页 WebView 的回调：加载失败时展示错误页并关闭弹窗
 */
public final class ParentViewInfo implements ADWebView.LoadCallback {
    public final String url;
    public final WebViewDialogFragment dialog;
    public final Activity activity;

    public ParentViewInfo(Activity activity, String url, WebViewDialogFragment dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onPageStarted() {
    }

    @Override
    public final void onPageFinished(String url) {
    }

    @Override
    public final void onProgress(String progress) {
    }

    @Override
    public final void onLoadError(String reason) {
        try {
            Activity activity = this.activity;
            // If showing the error view throws, the dismissal below is skipped and the throwable
            // is reported as FAIL_TO_SHOW_ERROR_VIEW with no extra fields.
            BackgroundImageCallback.showErrorView(activity, url);
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        } catch (Throwable tr) {
            // 埋点
            ErrorCode2 code = ErrorCode2.FAIL_TO_SHOW_ERROR_VIEW;
            ErrorReporter.report(code, tr, Collections.emptyMap());
        }
    }
}
