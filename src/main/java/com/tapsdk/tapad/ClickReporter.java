/*
 * Turns a click on any ad view into a single "ad_click" observability event, then into the ad's
 * follow-up action. click always reports first, through report, which builds the event from the
 * ad, the view and the optional download presenter. Then a non-null presenter toggles the
 * download, and without one an ad whose view interaction has type 3 opens its URL in a web dialog.
 * Both methods are static and keep no state.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.internal.ui.views.web.WebViewDialogFragment;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

/**
 * Sends an ad click, with its view, ad and download state, as an observability event; acts on it
 * the same way for every ad type.
 */
final class ClickReporter {
    /** A click: reported, then a download ad's download started/paused, or an h5 ad's landing page opened. */
    static void click(AdType type, AdInfo adInfo, View view, @Nullable DownloadPresenter presenter) {
        report(type, adInfo, view, presenter);
        // Found from the view's context; a null activity only blocks the landing page, never the
        // download toggle.
        Activity activity = ActivityUtil.findActivity(view.getContext());
        if (presenter != null) {
            presenter.toggle();
        } else if (activity != null && adInfo.viewInteractionInfo != null && adInfo.viewInteractionInfo.interactionType == 3) {
            WebViewDialogFragment.newInstance(adInfo.viewInteractionInfo.url).show(activity.getFragmentManager(), "landing");
        }
    }

    static void report(AdType type, AdInfo adInfo, View view, @Nullable DownloadPresenter presenter) {
        // The request id is null when the ad has no track-back data.
        ClickEventBuilder builder = new ClickEventBuilder().withAdType(type).withTrackId(adInfo.trackId)
                .withRequestId(adInfo.trackBackData != null ? adInfo.trackBackData.requestId : null);
        // Click time in epoch milliseconds, taken while the event is built.
        builder.putIfNotNull(System.currentTimeMillis(), "timestamp");
        builder.putAll(AdTrackParams.getAdParams(view, adInfo, view.getContext()));
        builder.putAll(AdTrackParams.getInteractionParams(adInfo));
        // Button fields are added only for a download ad whose clicked view is a TextView;
        // DownloadButton maps the current status, e.g. STATUS_PAUSED to PAUSED.
        if (presenter != null && view instanceof android.widget.TextView) {
            builder.putAll(AdTrackParams.getButtonParams((android.widget.TextView) view,
                    new DownloadButton(presenter.getDownloadStatus()), presenter, adInfo, view.getContext()));
        }
        HashMap<String, Object> params = builder.toMap();
        ObservabilityManager.getInstance().trackEvent("ad_click", params);
    }
}
