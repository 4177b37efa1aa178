/*
 * Adapts a feed express ad from the SY SDK to the BaseNativeExpressAd holder. loadAd starts SDK
 * initialization, and the ad arrives later through onFeedLoadSuccess, which stores it in feedAd,
 * attaches an interaction listener and reports its eCPM. showAd renders that stored ad into the
 * container of the BindViewAdHost callback, and onBidResult tells the same ad whether it won or
 * lost the auction. Because feedAd is only assigned on load success, showAd and onBidResult rely
 * on a load having succeeded first.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import ad.holder.BaseNativeExpressAd;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.model.BidResult;
import com.selvavio.sy.api.AdBidLossInfo;
import com.selvavio.sy.api.AdBidWinInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYFeedExpressAd;
import com.selvavio.sy.api.listener.SYFeedExpressAdLoaderListener;
import ads.bind.BindViewAdCallback;
import ads.express.BindViewAdHost;

import java.lang.ref.SoftReference;
import java.util.List;

public final class FeedAd extends BaseNativeExpressAd implements SYFeedExpressAdLoaderListener {
    /**
     * Declared as BindViewAdCallback but cast to BindViewAdHost in showAd, so callers must pass
     * that subtype or showAd throws ClassCastException.
     */
    public final BindViewAdCallback adCallback;
    public View feedView;
    public SYFeedExpressAd feedAd;

    public FeedAd(SoftReference context, BindViewAdCallback adCallback) {
        super(context, adCallback);
        this.adCallback = adCallback;
    }

    @Override
    public final void loadAd() {
        // Loading starts only after AdInitializer.initSdk reports success through FeedLoadCallback.
        AdInitializer.initSdk(this, new FeedLoadCallback(this));
    }

    @Override
    public final void showAd() {
        ViewGroup adContainer = ((BindViewAdHost) adCallback).container;
        if (adContainer != null) {
            // render needs a Context, taken from the container, so with no container feedView
            // keeps its previous value, null on a first show.
            feedView = feedAd.render(adContainer.getContext());
        }

        if (feedView != null && feedAd.isValid()) {
            if (adContainer != null) {
                // Emptying the container first leaves the rendered ad as its only child.
                adContainer.removeAllViews();
                adContainer.addView(feedView);
            }
        }
    }

    @Override
    public final void release() {
        if (feedAd != null) feedAd.destroy();
    }

    @Override
    public void onFeedLoadSuccess(List sysFeedExpressAdList) {
        // Only the first ad of the list is kept; an empty list makes get(0) throw.
        feedAd = (SYFeedExpressAd) sysFeedExpressAdList.get(0);
        SYFeedExpressAd sysAd = this.feedAd;

        sysAd.setAdInteractionListener(new FeedInteractionListener(this, sysAd));

        // Reports the loaded ad's eCPM to the holder, which is the value it bids with.
        onAdLoaded(this.feedAd.getEcpm());
    }


    @Override
    public void onFeedLoadFail(AdError adError) {
        int code = adError.getCode();
        String msg = adError.getMessage();
        onFailed(StarsAdError.parseErr(String.valueOf(code), msg));
    }

    @Override
    public final void onBidResult(boolean b, BidResult bidResult) {
        if (feedAd != null) {
            if (b) {
                // A win passes the winning price from the bid result to the SDK ad.
                feedAd.notifyBidWin(new AdBidWinInfo(bidResult.price));
            } else {
                // A loss maps the reason through AdInitializer.mapLoseType, sends the price as a
                // string and names the winner as the SDK's OTHER network constant followed by
                // "_ADN".
                AdBidLossInfo info = new AdBidLossInfo(AdInitializer.mapLoseType(bidResult.lossReason), String.valueOf(bidResult.price));
                info.setAdnName(AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_ADN");
                feedAd.notifyBidLoss(info);
            }
        }
    }
}
