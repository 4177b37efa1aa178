/*
 * Feed template ad: size sets an optional pixel size, then render builds the shared view with an
 * "X" button once and caches it. The lambdas look up the listener when they fire, so it can be set
 * after render. size has to be called before the first render, because later calls change the
 * fields but not the cached view's layout params.
 */
package com.selvavio.sy.api.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * An SY feed (template) ad: render gives its view; shown when attached, closed by its button.
 */
public final class SYFeedExpressAd extends SYAd {
    private AdInteractionListener listener;
    private View view;
    private int width, height;

    public SYFeedExpressAd(String slotId, JSONObject answer) {
        super(slotId, answer);
    }

    /** The view's size in px (0 = the container's). */
    public SYFeedExpressAd size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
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
            // When both are 0 the layout params stay unset for the container to supply; a single
            // positive side sets only that side: width 600, height 0 gives 600 by WRAP_CONTENT,
            // and width 0, height 300 gives MATCH_PARENT by 300.
            if (width > 0 || height > 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                        height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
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
