/*
 * Stand-in for the Baidu ad SDK, not the real one: a loaded feed ad and its listeners.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    View getExpressAdView();

    String getECPMLevel();

    void render();

    void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener);

    void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener);

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdCloseListener(ExpressCloseListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }

    interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
