/*
 * Stand-in for the Meishu ad SDK, not the real one: the draw ad loader; loadAd answers
 * from standin.StandInAds on the main looper (see StandInMsAd).
 */
package com.meishu.sdk.core.ad.draw;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.StandInMsAd;

public class DrawAdEventLoader {
    private final Context context;
    private final MsAdSlot slot;
    private final DrawAdListener listener;
    private boolean destroyed;

    public DrawAdEventLoader(Context context, MsAdSlot slot, DrawAdListener listener) {
        this.context = context;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        StandInMsAd.load(context, slot, () -> destroyed, ad -> {
            listener.onLoadSuccess(ad);
            listener.onRenderSuccess(ad);
        }, listener::onLoadFail);
    }

    public void destroy() {
        destroyed = true;
    }
}
