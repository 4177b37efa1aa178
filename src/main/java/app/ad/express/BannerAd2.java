/*
 * Wraps one banner ad from the Ptg SDK behind the BaseBannerAd lifecycle. loadAd passes a
 * BannerLoadCallback to StartAnimationRunnable.init; that callback's success requests a banner
 * with this object as listener, and the SDK answers through onNativeExpressAdLoad or onError. A
 * loaded ad gets a BannerInteractionListener, its express view is registered with the
 * BannerAdHostImpl under the supplier's viewKey, and onAdLoaded reports its eCPM. showAd only
 * calls render, so the host's createdViews and selectedView decide where the view is placed.
 */
package app.ad.express;

import android.text.TextUtils;
import android.view.View;

import ad.holder.BaseBannerAd;
import ads.banner.BannerAdHost;
import ads.banner.BannerAdHostImpl;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.provider.PtgAdNative;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.logging.Timber;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sa.model.BidResult;

import java.lang.ref.SoftReference;

/**
 * 横幅广告
 */
public final class BannerAd2 extends BaseBannerAd implements PtgAdNative.NativeExpressAdListener {

    /**
     * Assigned in onNativeExpressAdLoad, possibly to null, and null before the SDK answers, which
     * is why onBidResult and release check it.
     */
    public PtgNativeExpressAd ad;
    public final BannerAdHost holder;
    /**
     * Express view of the loaded ad; BannerInteractionListener clears it on dismiss, and showAd
     * then stops rendering.
     */
    public View adView;

    public BannerAd2(SoftReference softReference, BannerAdHost holder) {
        super(softReference, holder);
        this.holder = holder;
    }

    /**
     * Does nothing until an ad has loaded. A loss sends code 1002 when lossReason is 0, otherwise
     * 1005, together with the winning price.
     */
    @Override
    public void onBidResult(boolean success, BidResult result) {
        if (null == ad) {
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
        StartAnimationRunnable.init(this, new BannerLoadCallback(this));
    }

    @Override
    public void showAd() {
        // adView is set only after ad was assigned a non-null value, so ad is not dereferenced
        // before a load.
        if (adView != null && ad.isReady()) {
            // 调用render开始渲染广告
            ad.render();
        }
    }

    @Override
    public void onError(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getErrorCode()), adError.getMessage()));
    }

    @Override
    public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
        try {
            // Assigned before the null check, so a null result also replaces any earlier ad with
            // null.
            this.ad = ptgNativeExpressAd;
            if (ptgNativeExpressAd == null) {
                onFailed(StarsAdError.parseErr("9901", "广告数据为空"));
                return;
            }
            // Inner catch: a failure while attaching the listener or registering the view is only
            // logged, and onAdLoaded still runs below.
            try {
                ptgNativeExpressAd.setExpressInteractionListener(new BannerInteractionListener(this, ptgNativeExpressAd));
                adView = ptgNativeExpressAd.getExpressAdView();

                if (null != holder) {
                    // With no supplier info or an empty viewKey, the view is not registered with
                    // the host.
                    String supplierKey = "";
                    AdSupplierInfo info = supplierInfo;
                    if (null != info) {
                        supplierKey = info.viewKey;
                    }
                    // A host of another BannerAdHost type throws ClassCastException here, which
                    // the inner catch only logs.
                    BannerAdHostImpl host = (BannerAdHostImpl) holder;
                    if (!TextUtils.isEmpty(supplierKey) && adView != null) {
                        host.createdViews.put(supplierKey, adView);
                        // If this supplier is the host's selected one, its view becomes
                        // selectedView at once; e.g. viewKey "a" with selectedKey "a" sets it, "b"
                        // leaves it unchanged.
                        if (supplierKey.equals(host.selectedKey)) {
                            host.selectedView = adView;
                        }
                    }
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
            // eCPM is truncated to int, e.g. 12.9 becomes 12.
            onAdLoaded((int) ptgNativeExpressAd.getEcpm());
        } catch (Throwable e) {
            Timber.e(e);
            // Any other failure, including in onAdLoaded, is reported as 9902.
            onFailed(StarsAdError.parseErr("9902"));
        }
    }
}
