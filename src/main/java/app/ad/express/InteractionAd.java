/*
 * Wraps one interstitial ad from the Ptg SDK behind BaseInterstitialAd. loadAd passes an
 * InteractionLoadCallback to StartAnimationRunnable.init, whose success requests the ad with this
 * object as listener. onInteractionAdLoad stores the ad, attaches an InteractionAdListener and
 * reports the eCPM through onAdLoaded, while onError reports the SDK's code and message through
 * onFailed. showAd, onBidResult and release then act on the stored ad.
 */
package app.ad.express;

import com.selvavio.adsdk.lib.interf.PtgInteractionAd;
import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.provider.PtgAdNative;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.BidResult;

import ad.holder.BaseInterstitialAd;
import ads.interaction.InteractionAdCallback;

import java.lang.ref.SoftReference;

public final class InteractionAd extends BaseInterstitialAd implements PtgAdNative.InteractionExpressAdListener {

    /**
     * Null until onInteractionAdLoad runs; showAd and release check for that.
     */
    public PtgInteractionAd ad;
    public final InteractionAdCallback holder;

    public InteractionAd(SoftReference softReference, InteractionAdCallback holder) {
        super(softReference, holder);
        this.holder = holder;
    }

    /**
     * Bid results are ignored unless an ad is loaded and ready. A loss sends 1002 when lossReason is
     * 0, otherwise 1005.
     */
    @Override
    public void onBidResult(boolean success, BidResult result) {
        // Besides a missing ad, a loaded ad that is not yet ready also gets no bid notification.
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
        StartAnimationRunnable.init(this, new InteractionLoadCallback(this));
    }

    @Override
    public void showAd() {
        if (null != ad) {
            // The ad is shown on the Activity returned by getActivity.
            ad.showInteractionAd(getActivity());
        }
    }

    @Override
    public void onError(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getErrorCode()), adError.getMessage()));
    }

    @Override
    public void onInteractionAdLoad(PtgInteractionAd ptgInteractionAd) {
        this.ad = ptgInteractionAd;
        // The listener reads ad.ad for the eCPM on each show, so the field is assigned before the
        // listener is attached.
        ad.setAdInteractionListener(new InteractionAdListener(this));

        // eCPM is truncated to int, e.g. 8.7 becomes 8.
        int ecpm = (int) ad.getEcpm();
        onAdLoaded(ecpm);
    }
}
