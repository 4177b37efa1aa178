/*
 * Adapts an SY SDK splash ad to the ExpressAdHolder. loadAd starts SDK initialization, after which
 * SplashLoadCallback loads with this object as listener. onSplashLoadSuccess stores the ad,
 * attaches SplashInteractionListener2 and reports the eCPM. showAd shows the ad in the container
 * from the SplashEvent source, and onBidResult reports the auction outcome.
 */
package ads.adapter;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.BidResult;
import com.selvavio.sy.api.AdBidLossInfo;
import com.selvavio.sy.api.AdBidWinInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYSplashAd;
import com.selvavio.sy.api.listener.SYSplashAdLoaderListener;
import ad.holder.ExpressAdHolder;
import ad.splash.SplashEvent;

import java.lang.ref.SoftReference;

public final class SplashAd2 extends ExpressAdHolder implements SYSplashAdLoaderListener {
    /**
     * Set only on load success; showAd, release and onBidResult act on it.
     */
    public SYSplashAd splashAd;

    public SplashAd2(SoftReference context, SplashEvent adSource) {
        super(context, adSource);
    }

    @Override
    public final void loadAd() {
        AdInitializer.initSdk(this, new SplashLoadCallback(this));
    }

    @Override
    public final void showAd() {
        // Nothing is shown unless an ad has loaded and is still valid.
        if (splashAd == null || !splashAd.isValid()) return;
        if (adSource != null) {
            // The fully qualified ad.splash.SplashAd2 is a different class from this one; its
            // adContainer replaces the inherited container field. With no source, the existing
            // container is used.
            container = ((ad.splash.SplashAd2) adSource).adContainer;
        }
        splashAd.showSplashView(container);
    }

    @Override
    public final void release() {
        if (splashAd != null) splashAd.destroy();
    }

    @Override
    public void onSplashLoadSuccess(SYSplashAd sysSplashAd) {
        splashAd = sysSplashAd;
        SYSplashAd sysAd = this.splashAd;

        sysAd.setAdInteractionListener(new SplashInteractionListener2(this));

        // Reports the loaded ad's eCPM to the holder, which is the value it bids with.
        onAdLoaded(this.splashAd.getEcpm());
    }

    @Override
    public void onSplashLoadFail(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getCode()), adError.getMessage()));
    }

    /**
     * Win sends the price; loss sends the mapped reason, the price as a string and the OTHER
     * network name with "_ADN" appended.
     */
    @Override
    public final void onBidResult(boolean b, BidResult bidResult) {
        if (splashAd != null) {
            if (b) {
                splashAd.notifyBidWin(new AdBidWinInfo(bidResult.price));
            } else {
                AdBidLossInfo info = new AdBidLossInfo(AdInitializer.mapLoseType(bidResult.lossReason), String.valueOf(bidResult.price));
                info.setAdnName(AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_ADN");
                splashAd.notifyBidLoss(info);
            }
        }
    }
}
