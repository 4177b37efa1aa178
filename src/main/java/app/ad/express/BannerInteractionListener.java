/*
 * Forwards the SDK's interaction events for one banner to its BannerAd2: clicks and shows go to
 * onAdClick and onAdShow with the eCPM of the ad given at construction, render failures become
 * error 9915, and dismissal notifies the host's listener and empties its container.
 */
package app.ad.express;

import android.view.View;

import ads.banner.BannerAdHostImpl;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.base.SABaseADListener;

public final class BannerInteractionListener implements PtgNativeExpressAd.AdInteractionListener {

    public final BannerAd2 ad;
    public final PtgNativeExpressAd nativeExpressAd;

    public BannerInteractionListener(BannerAd2 ad, PtgNativeExpressAd nativeExpressAd) {
        this.ad = ad;
        this.nativeExpressAd = nativeExpressAd;
    }

    @Override
    public void onAdClicked() {
        ad.onAdClick();
    }

    @Override
    public void onAdShow() {
        int ecpm = (int) nativeExpressAd.getEcpm();
        // 上报ecpm
        ad.onAdShow(ecpm);
    }

    @Override
    public void onRenderSuccess(View view) {
    }

    @Override
    public void onRenderFail(AdError adError) {
        // The message joins ad.tag, the SDK code, a full-width comma and the SDK message with no
        // separator before the code, e.g. tag "B", code 40, message "x" gives "B40， x".
        String message = ad.tag + adError.getErrorCode() + "， " + adError.getMessage();
        ad.onFailed(StarsAdError.parseErr("9915", message));
    }

    @Override
    public void onAdDismiss() {
        if (null != ad.holder) {
            BannerAdHostImpl host = (BannerAdHostImpl) ad.holder;
            // The host receives this ad's supplier info before its listener's onAdClose runs.
            host.setSupplierInfo(ad.supplierInfo);
            SABaseADListener listener = host.listener;
            if (null != listener) {
                listener.onAdClose();
            }
            // 释放资源
            if (null != ((BannerAdHostImpl) ad.holder).container) {
                ((BannerAdHostImpl) ad.holder).container.removeAllViews();
                // Cleared only when a container exists; afterwards BannerAd2.showAd skips
                // rendering.
                ad.adView = null;
            }
        }
    }
}
