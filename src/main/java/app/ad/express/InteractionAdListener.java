/*
 * Forwards interstitial events to InteractionAd: clicks and shows go to onAdClick and onAdShow
 * with the current eCPM, render errors go to the holder's aDidFailed with code 9904, and dismissal
 * calls the host's close listener and then destroys the host.
 */
package app.ad.express;

import com.selvavio.adsdk.lib.interf.PtgInteractionAd;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.logging.Timber;
import com.selvavio.sa.base.SABaseADListener;

import ads.interaction.InteractionAdHost;
import ads.loader.BaseAdLoader;

public final class InteractionAdListener implements PtgInteractionAd.AdInteractionListener {

    public final InteractionAd ad;

    public InteractionAdListener(InteractionAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        ad.onAdClick();
    }

    @Override
    public void onAdShow() {
        // Reads the ad stored by onInteractionAdLoad, so it relies on that call having happened
        // first.
        int ecpm = (int) ad.ad.getEcpm();
        ad.onAdShow(ecpm);
    }

    @Override
    public void onRenderError(AdError adError) {
        // Render errors bypass the ad's own onFailed and go to the loader with this ad's
        // supplierInfo; a holder that is not a BaseAdLoader throws ClassCastException, which is
        // only logged.
        try {
            if (null != ad.holder) {
                ((BaseAdLoader) ad.holder)
                        .aDidFailed(StarsAdError.parseErr("9904", "onAdFailed"), ad.supplierInfo);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAdDismiss() {
        if (null != ad.holder) {
            InteractionAdHost host = (InteractionAdHost) ad.holder;
            // The host gets this ad's supplier info before its listener's onAdClose runs, and is
            // destroyed only after that call.
            host.setSupplierInfo(ad.supplierInfo);
            SABaseADListener listener = host.listener;
            if (null != listener) {
                listener.onAdClose();
            }
            // 释放资源
            host.destroy();
        }
    }
}
