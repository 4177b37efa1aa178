/*
 * A BaseAdLoader for one splash slot that keeps the container and the app's splash listener. It
 * makes an adapter only for the sy supplier and returns null for every other supplier. Dismiss and
 * skip both end in the listener's onAdClose.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdSplash;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;

import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;

/**
 * Splash host: the SY splashes of the slot bid, the winner fills the container; its end (timed
 * out or skipped) closes the ad.
 */
public final class SplashAd2 extends BaseAdLoader implements SplashEvent {
    public ViewGroup adContainer;
    public SAAdSplash.SASplashListener splashListener;

    public SplashAd2(Activity activity, ViewGroup adContainer, String slotId) {
        super(activity, slotId);
        this.adContainer = adContainer;
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        if ("sy".equals(info.supplierId)) {
            return new ads.adapter.SplashAd2(new SoftReference<>(getActivity()), this);
        }
        return null;
    }

    public void onAdDismiss(AdSupplierInfo info) {
        // The ending supplier's info is recorded before the close is reported.
        setSupplierInfo(info);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void onAdSkip(AdSupplierInfo info) {
        // A skip ends the ad exactly as a dismiss does.
        onAdDismiss(info);
    }
}
