/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the render and event listener
 * of a GroMore feed ad (TTFeedAd).
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderFail(View view, String msg, int code);

    void onAdClick();

    void onAdShow();

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
