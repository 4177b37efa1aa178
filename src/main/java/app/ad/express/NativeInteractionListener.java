/*
 * Forwards native express ad events to NativeExpressAd2: clicks and shows go to onAdClick and
 * onAdShow with the eCPM of the ad stored there, render failures go to onFailed with the SDK's
 * code and message, and dismissal passes the supplier info to the host, calls its listener's
 * onAdClose and empties its container.
 */
package app.ad.express;

import android.view.View;

import ads.express.BindViewAdHost;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.base.SABaseADListener;

public final class NativeInteractionListener implements PtgNativeExpressAd.AdInteractionListener {

    public final NativeExpressAd2 ad;

    public NativeInteractionListener(NativeExpressAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        ad.onAdClick();
    }

    @Override
    public void onAdShow() {
        // Reads the ad stored by onNativeExpressAdLoad, which attached this listener.
        int ecpm = (int) ad.ad.getEcpm();
        // 上报ecpm
        ad.onAdShow(ecpm);
    }

    @Override
    public void onRenderSuccess(View view) {
    }

    @Override
    public void onRenderFail(AdError adError) {
        ad.onFailed(StarsAdError.parseErr(String.valueOf(adError.getErrorCode()), adError.getMessage()));
    }

    @Override
    public void onAdDismiss() {
        if (null != ad.holder) {
            BindViewAdHost host = (BindViewAdHost) ad.holder;
            // The host gets this ad's supplier info before its listener's onAdClose runs.
            host.setSupplierInfo(ad.supplierInfo);
            SABaseADListener listener = host.listener;
            if (null != listener) {
                listener.onAdClose();
            }
            // 释放资源
            if (null != ((BindViewAdHost) ad.holder).container) {
                ((BindViewAdHost) ad.holder).container.removeAllViews();
                // With adView null, a later showAd does nothing until another ad loads.
                ad.adView = null;
            }
        }
    }
}
