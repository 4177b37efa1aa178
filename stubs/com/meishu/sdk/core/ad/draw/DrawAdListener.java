/*
 * Stand-in for the Meishu ad SDK, not the real one: the draw ad's load listener.
 */
package com.meishu.sdk.core.ad.draw;

import com.meishu.sdk.core.utils.AdError;

public interface DrawAdListener {
    void onLoadSuccess(IDrawAd ad);

    void onRenderSuccess(IDrawAd ad);

    void onLoadFail(AdError error);

    void onAdFail(IDrawAd ad, AdError error, int code);
}
