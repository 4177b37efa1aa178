/*
 * Forwards splash ad events from the SDK to the SplashAd2 adapter. Show, click and show failure go
 * through the holder's own methods. Close and skip go to the ad.splash.SplashAd2 source with the
 * adapter's supplierInfo, and are dropped when there is no source.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYSplashAd;
import ad.splash.SplashEvent;

public final class SplashInteractionListener2 implements SYSplashAd.AdInteractionListener {
    public final SplashAd2 splashAd;

    public SplashInteractionListener2(SplashAd2 splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onSplashAdShow(SYSplashAd sysSplashAd) {
        // The eCPM comes from the adapter's stored ad rather than the callback argument, cast to
        // float.
        float ecpm = (float) splashAd.splashAd.getEcpm();
        splashAd.onAdShow(ecpm);
    }

    @Override
    public void onSplashAdShowFail(SYSplashAd sysSplashAd, AdError adError) {
        // A failure to show is reported the same way as a load failure.
        splashAd.onFailed(StarsAdError.parseErr(String.valueOf(adError.getCode()), adError.getMessage()));
    }

    @Override
    public void onSplashAdClose(SYSplashAd sysSplashAd) {
        SplashEvent adCallback = splashAd.adSource;
        if (adCallback != null) {
            AdSupplierInfo supplierInfo = splashAd.supplierInfo;
            ((ad.splash.SplashAd2) adCallback).onAdDismiss(supplierInfo);
        }
    }

    @Override
    public void onSplashAdClick(SYSplashAd sysSplashAd) {
        splashAd.onAdClick();
    }

    @Override
    public void onSplashAdSkip(SYSplashAd sysSplashAd) {
        SplashEvent adCallback = splashAd.adSource;
        if (adCallback != null) {
            AdSupplierInfo supplierInfo = splashAd.supplierInfo;
            ((ad.splash.SplashAd2) adCallback).onAdSkip(supplierInfo);
        }
    }
}
