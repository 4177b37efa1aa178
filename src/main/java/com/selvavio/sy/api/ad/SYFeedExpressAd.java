package com.selvavio.sy.api.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * An SY feed (template) ad: render gives its view; shown when attached, closed by its button.
 */
public final class SYFeedExpressAd extends SYAd {
    private AdInteractionListener listener;
    private View view;

    public SYFeedExpressAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View render(Context context) {
        if (view == null) {
            view = adView(context, "X", () -> {
                if (listener != null) listener.onFeedAdShow(this);
            }, () -> {
                if (listener != null) listener.onFeedAdClick(this);
            }, () -> {
                if (listener != null) listener.onFeedAdClose(this);
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onFeedAdClick(SYFeedExpressAd ad);

        void onFeedAdClose(SYFeedExpressAd ad);

        void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error);

        void onFeedAdShow(SYFeedExpressAd ad);
    }
}
