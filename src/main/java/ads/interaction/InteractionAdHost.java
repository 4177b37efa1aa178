/*
 * A BaseAdLoader for interstitial slots that holds the app's interstitial listener.
 */
package ads.interaction;

import android.app.Activity;

import com.selvavio.sa.api.SAAdInterstitial;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;

import ads.adapter.InterstitialAdLoader;
import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;
import app.ad.express.InteractionAd;

/**
 * Interstitial host: SY and Ptg interstitials bid, the winner is shown over the activity.
 */
public final class InteractionAdHost extends BaseAdLoader implements InteractionAdCallback {
    public SAAdInterstitial.SAInterstitialListener interstitialListener;

    public InteractionAdHost(Activity activity, String slotId) {
        super(activity, slotId);
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        // Each adapter gets a soft reference to the activity and this host as its callback target.
        SoftReference<Activity> ref = new SoftReference<>(getActivity());
        if ("sy".equals(info.supplierId)) {
            return new InterstitialAdLoader(ref, this);
        }
        if ("ptg".equals(info.supplierId)) {
            return new InteractionAd(ref, this);
        }
        // Suppliers other than sy and ptg get no adapter.
        return null;
    }
}
