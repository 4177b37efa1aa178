package com.tapsdk.tapad;

import android.view.View;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

/** Sends an ad click, with its view, ad and download state, as an observability event. */
final class ClickReporter {
    static void report(AdType type, AdInfo adInfo, View view, @Nullable DownloadPresenter presenter) {
        ClickEventBuilder builder = new ClickEventBuilder().withAdType(type).withTrackId(adInfo.trackId)
                .withRequestId(adInfo.trackBackData != null ? adInfo.trackBackData.requestId : null);
        builder.putIfNotNull(System.currentTimeMillis(), "timestamp");
        builder.putAll(AdTrackParams.getAdParams(view, adInfo, view.getContext()));
        builder.putAll(AdTrackParams.getInteractionParams(adInfo));
        if (presenter != null && view instanceof android.widget.TextView) {
            builder.putAll(AdTrackParams.getButtonParams((android.widget.TextView) view,
                    new DownloadButton(presenter.getDownloadStatus()), presenter, adInfo, view.getContext()));
        }
        HashMap<String, Object> params = builder.toMap();
        ObservabilityManager.getInstance().trackEvent("ad_click", params);
    }
}
