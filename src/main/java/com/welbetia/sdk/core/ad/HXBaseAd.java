/*
 * Base of the HX ad types. loadAd fetches through AdServer, stores the AdData and calls the
 * subclass hooks, and the state flags decide readiness. Subclasses set shown when they show.
 * destroy clears the data, which drops late fetch results and stops price reports and bid notices.
 */
package com.welbetia.sdk.core.ad;

import android.content.Context;
import android.text.TextUtils;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.core.net.AdServer;
import com.welbetia.sdk.log.Logger;

/**
 * What every HX ad shares: the fetch from the HX ad server, its price, readiness (loaded, not yet
 * shown, not destroyed) and the win/loss notices of client bidding.
 */
public abstract class HXBaseAd {
    protected final Context context;
    protected final String slotId;
    /**
     * Set by the fetch callback and cleared by destroy; showAd and the price methods read it.
     */
    protected volatile AdData data;
    protected volatile boolean shown;
    protected volatile boolean destroyed;

    protected HXBaseAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(slotId)) {
            // Posted rather than called directly, so the error reaches the listener on the main
            // thread after loadAd has returned.
            HXAdView.MAIN.post(() -> onLoadError(AdErrorInfo.ERROR_SLOT_ID_EMPTY.toError()));
            return;
        }
        AdServer.fetch(slotId, new AdServer.Callback() {
            @Override
            public void onAd(AdData ad) {
                // A result that arrives after destroy() is dropped without any listener call.
                if (destroyed) {
                    return;
                }
                data = ad;
                onLoaded();
            }

            @Override
            public void onError(int code, String msg) {
                if (!destroyed) {
                    onLoadError(new AdError(code, msg));
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadError(AdError error);

    public double getECPM() {
        // Read into a local once, so a destroy between the null check and getEcpm cannot cause a
        // null dereference.
        AdData ad = data;
        return ad == null ? 0 : ad.getEcpm();
    }

    public boolean isReady() {
        return data != null && !shown && !destroyed;
    }

    public void win(double price) {
        // No notice is sent before a load completes or after destroy.
        if (data != null) {
            Logger.debug(slotId + " won at " + price);
            AdServer.notice(slotId, "win", price, 0);
        }
    }

    public void loss(double price, int code) {
        if (data != null) {
            Logger.debug(slotId + " lost to " + price + ", reason " + code);
            AdServer.notice(slotId, "loss", price, code);
        }
    }

    public void destroy() {
        destroyed = true;
        data = null;
    }
}
