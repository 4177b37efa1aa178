/*
 * Each adapter moves once from LOADING to either LOADED or FAILED; onAdLoaded and onFailed change
 * that state. Every event is forwarded only when the host is a BaseAdLoader. Subclasses implement
 * loadAd, showAd, onBidResult and release, and call the on* methods from their supplier's
 * callbacks.
 */
package ads.loader;

import android.app.Activity;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sa.model.BidResult;

import java.lang.ref.SoftReference;

/**
 * One supplier's adapter inside a host (a BaseAdLoader): the host starts it, and it reports its
 * load, failure, exposure and click back to the host.
 */
public abstract class AdBaseController {
    static final int LOADING = 0;
    static final int LOADED = 1;
    static final int FAILED = 2;

    public final SoftReference<Activity> activityRef;
    /** The host that created this adapter. */
    public final Object host;
    public AdSupplierInfo supplierInfo;
    /** Starts the adapter's error messages: "[supplierId]". */
    public String tag = "";
    /** The price the supplier answered with. */
    public double price;
    int state = LOADING;

    public AdBaseController(SoftReference activityRef, Object host) {
        this.activityRef = activityRef;
        this.host = host;
    }

    /** The host's current activity (the one given to show), else the one at load. */
    public Activity getActivity() {
        // A host that isn't a BaseAdLoader gives no activity here, and the soft reference may
        // already be cleared, so the result can be null.
        Activity activity = host instanceof BaseAdLoader ? ((BaseAdLoader) host).getActivity() : null;
        if (activity != null) {
            return activity;
        }
        return activityRef == null ? null : activityRef.get();
    }

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void onBidResult(boolean win, BidResult result);

    public abstract void release();

    public void onAdLoaded(double ecpm) {
        // Only the first load report counts; a second onAdLoaded, or one after a failure, is
        // ignored, so price keeps its first value.
        if (state != LOADING) {
            return;
        }
        state = LOADED;
        price = ecpm;
        if (host instanceof BaseAdLoader) {
            ((BaseAdLoader) host).onSupplierLoaded(this);
        }
    }

    /** A failed load, or a failure of the loaded ad (render, show or play). */
    public void onFailed(StarsAdError error) {
        // loading tells the host whether this failure ended the load or came later from a loaded
        // ad; only a failure during load sets FAILED.
        boolean loading = state == LOADING;
        if (loading) {
            state = FAILED;
        }
        if (host instanceof BaseAdLoader) {
            ((BaseAdLoader) host).onSupplierFailed(this, error, loading);
        }
    }

    public void onAdShow(float ecpm) {
        if (host instanceof BaseAdLoader) {
            ((BaseAdLoader) host).onSupplierExposed(this);
        }
    }

    public void onAdClick() {
        if (host instanceof BaseAdLoader) {
            ((BaseAdLoader) host).onSupplierClicked(this);
        }
    }
}
