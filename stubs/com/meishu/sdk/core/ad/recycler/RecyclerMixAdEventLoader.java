/*
 * Stand-in for the Meishu ad SDK, not the real one: the feed loader; loadAd answers
 * with the slot's fetch count of items from standin.StandInAds on the main looper (see
 * StandInMsAd).
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.StandInMsAd;

import java.util.ArrayList;

public class RecyclerMixAdEventLoader {
    private final Context context;
    private final MsAdSlot slot;
    private final RecyclerAdLoadListener listener;
    private boolean destroyed;

    public RecyclerMixAdEventLoader(Context context, MsAdSlot slot, RecyclerAdLoadListener listener) {
        this.context = context;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        StandInMsAd.loadAll(context, slot, () -> destroyed,
                ads -> listener.onLoadedSuccess(new ArrayList<>(ads)), listener::onLoadFail);
    }

    public void destroy() {
        destroyed = true;
    }
}
