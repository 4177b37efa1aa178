/*
 * Forwards events of a self-rendered ad kept by an AdTouchState: clicks and shows go to onAdClick
 * and onAdShow with the stored ad's eCPM, render failures go to onFailed with the SDK's code and
 * message, and dismissal informs the RenderAdView host's listener, then empties the container and
 * removes its click listener.
 */
package app.ad.express;

import android.view.View;

import ads.nativead.RenderAdView;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.base.SABaseADListener;

public final class SelfRenderInteractionListener implements PtgNativeExpressAd.AdInteractionListener {

    public final AdTouchState ad;

    public SelfRenderInteractionListener(AdTouchState ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        ad.onAdClick();
    }

    @Override
    public void onAdShow() {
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
        // Unlike the native express listener, no view field is cleared here; the holder must be a
        // RenderAdView or the cast throws.
        if (null != ad.holder) {
            RenderAdView host = (RenderAdView) ad.holder;
            // The host gets this ad's supplier info before its listener's onAdClose runs.
            host.setSupplierInfo(ad.supplierInfo);
            SABaseADListener listener = host.listener;
            if (null != listener) {
                listener.onAdClose();
            }
            // 释放资源
            if (null != ((RenderAdView) ad.holder).container) {
                ((RenderAdView) ad.holder).container.removeAllViews();
                ((RenderAdView) ad.holder).container.setOnClickListener(null);
            }
        }
    }
}
