/*
 * Wraps one native express ad from the Ptg SDK behind BaseNativeExpressAd, for a BindViewAdHost
 * that supplies the container and the requested size. loadAd goes through
 * StartAnimationRunnable.init with a NativeLoadCallback, whose success requests the ad with this
 * object as listener. onNativeExpressAdLoad keeps the ad and its express view, attaches a
 * NativeInteractionListener and reports the eCPM. showAd puts that view into the host's container
 * and renders it; dismissal later empties the container and drops the view.
 */
package app.ad.express;

import android.view.View;
import android.view.ViewGroup;

import ad.holder.BaseNativeExpressAd;
import ads.bind.BindViewAdCallback;
import ads.express.BindViewAdHost;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.provider.PtgAdNative;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.BidResult;

import java.lang.ref.SoftReference;

public final class NativeExpressAd2 extends BaseNativeExpressAd implements PtgAdNative.NativeExpressAdListener {

    public final BindViewAdCallback holder;
    /**
     * Null until onNativeExpressAdLoad runs, which onBidResult and release check.
     */
    public PtgNativeExpressAd ad;
    /**
     * Cleared by NativeInteractionListener.onAdDismiss; showAd does nothing while it is null.
     */
    public View adView;

    public NativeExpressAd2(SoftReference softReference, BindViewAdCallback holder) {
        super(softReference, holder);
        this.holder = holder;
    }

    @Override
    public void onBidResult(boolean success, BidResult result) {
        // Bid results are ignored unless an ad is loaded and ready. A loss sends 1002 when
        // lossReason is 0, otherwise 1005.
        if (null == ad || !ad.isReady()) {
            return;
        }
        if (success) {
            ad.notifyBidWin(result.price, result.secondPrice);
        } else {
            AdBidLossReason reason = new AdBidLossReason();
            reason.setLossCode(result.lossReason == 0 ? "1002" : "1005");
            reason.setWinPrice(result.price);
            reason.setWinAdnId("LOSE_TO_OTHER_ADN");
            ad.notifyBidLoss(reason);
        }
    }

    @Override
    public void release() {
        if (null != ad) {
            ad.destroy();
        }
    }

    @Override
    public void loadAd() {
        StartAnimationRunnable.init(this, new NativeLoadCallback(this));
    }

    @Override
    public void showAd() {
        if (adView != null && ad.isReady()) {
            // holder must be a BindViewAdHost, otherwise this cast throws ClassCastException.
            ViewGroup parent = ((BindViewAdHost) holder).container;
            if (null != parent) {
                // Emptying the container first means a second showAd re-adds the same view instead
                // of failing because it already has a parent.
                parent.removeAllViews();
                parent.addView(adView);
                // 开始渲染广告
                ad.render();
            }
        }
    }

    @Override
    public void onError(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getErrorCode()), adError.getMessage()));
    }

    @Override
    public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
        this.ad = ptgNativeExpressAd;
        // Attached before onAdLoaded so show, click and render callbacks after loading reach this
        // ad.
        ad.setExpressInteractionListener(new NativeInteractionListener(this));
        adView = ad.getExpressAdView();
        // eCPM is truncated to int, e.g. 3.99 becomes 3.
        onAdLoaded((int) ad.getEcpm());
    }
}
