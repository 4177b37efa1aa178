/*
 * Wraps a ptg native express ad for the RenderAdView host. loadAd hands this adapter and a
 * SelfRenderLoadCallback to StartAnimationRunnable.init. onNativeExpressAdLoad keeps the loaded
 * ad, attaches its interaction and video listeners, files its material with the host and reports
 * its eCPM. showAd and onBidResult return early until that ad is set and ready, while release
 * destroys it whenever it is set.
 */
package app.ad.express;

import android.view.View;

import ad.holder.BaseNativeAd;
import ads.nativead.RenderAdView;
import ads.nativead.RenderEvent;

import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.provider.PtgAdNative;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.bean.SARenderAdBean;
import com.selvavio.sa.model.BidResult;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Ptg self-render adapter: the ad's title and video are the host's material, a video ad's view its
 * media view; the bound container and click views are registered with the ad.
 */
public final class AdTouchState extends BaseNativeAd implements PtgAdNative.NativeExpressAdListener {
    public PtgNativeExpressAd ad;
    public final RenderEvent holder;

    public AdTouchState(SoftReference softReference, RenderEvent holder) {
        super(softReference, holder);
        this.holder = holder;
    }

    @Override
    public void loadAd() {
        StartAnimationRunnable.init(this, new SelfRenderLoadCallback(this));
    }

    @Override
    public void showAd() {
        // The cast holds because RenderAdView.createController passes itself as the holder.
        RenderAdView host = (RenderAdView) holder;
        if (ad == null || !ad.isReady() || host.container == null) {
            return;
        }
        // As on the SY path, a close view's tap empties the container.
        for (View closeView : host.closeViews == null ? Collections.<View>emptyList() : host.closeViews) {
            closeView.setOnClickListener(v -> host.container.removeAllViews());
        }
        // The host's container, click views and shake view are registered with the ad before
        // render draws it.
        ad.registerViewForInteraction(host.container, host.clickViews, host.shakeView);
        ad.render();
    }

    @Override
    public void onBidResult(boolean success, BidResult result) {
        if (null == ad || !ad.isReady()) {
            return;
        }
        if (success) {
            ad.notifyBidWin(result.price, result.secondPrice);
        } else {
            AdBidLossReason reason = new AdBidLossReason();
            // A zero lossReason reports "1002" and any other value reports "1005"; the result's
            // price is sent as the winning price.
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
    public void onError(AdError adError) {
        // The numeric error code is turned into a string and parsed together with the message, and
        // onFailed reports the result.
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getErrorCode()), adError.getMessage()));
    }

    @Override
    public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
        this.ad = ptgNativeExpressAd;
        ad.setExpressInteractionListener(new SelfRenderInteractionListener(this));
        ad.setVideoAdListener(new VideoAdListener(this));
        // Without supplierInfo, both entries are stored under the empty key.
        String supplierId = supplierInfo == null ? "" : supplierInfo.viewKey;
        SARenderAdBean bean = new SARenderAdBean();
        SARenderAdBean.TitleBean title = new SARenderAdBean.TitleBean();
        title.setText(ad.getTitle());
        bean.setTitle(title);
        // Only a video ad stores a media view; a non-video ad files just the title.
        if (ad.getVideoUrl() != null) {
            SARenderAdBean.VideoBean video = new SARenderAdBean.VideoBean();
            video.setUrl(ad.getVideoUrl());
            bean.setVideoList(new ArrayList<>(Collections.singletonList(video)));
            ((RenderAdView) holder).putView(supplierId, ad.getExpressAdView());
        }
        ((RenderAdView) holder).putBean(supplierId, bean);
        // Runs after the bean is filed, so the host already holds the material when onAdLoaded
        // gets the eCPM narrowed to int.
        onAdLoaded((int) ad.getEcpm());
    }
}
