/*
 * Drives the load phase of a MeishuSplashAd. On load success it stores the ISplashAd and its
 * price; on render success it installs the interaction listener and reports TRUE to the load
 * callback. Load failure stores an AdError and reports FALSE, while a later ad failure goes to the
 * splash listener as a show failure. The positive result to the load callback is therefore sent at
 * render time, not at load time.
 */
package unnamed;

import android.util.Pair;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdLoadListener;
import com.meishu.sdk.core.utils.AdError;

public final class SplashLoadCallback3 implements SplashAdLoadListener {
    public final MeishuSplashAd splashAd;

    public SplashLoadCallback3(MeishuSplashAd meishuSplashAd) {
        this.splashAd = meishuSplashAd;
    }

    @Override // com.meishu.sdk.core.ad.splash.SplashAdLoadListener
    public final void onLoadSuccess(ISplashAd ad) {
        AdUtils.logWarning(MeishuSplashAd.getTAG(this.splashAd) + "___onLoadSuccess", this.splashAd.getLoadAd());
        // onRenderSuccess reads this value back with getSplashAd and calls a method on it, so
        // onLoadSuccess has to run before it.
        MeishuSplashAd.setSplashAd(this.splashAd, ad);
        MeishuSplashAd meishuSplashAd = this.splashAd;
        // The price falls back to 0 when the stored ad or its data is null; otherwise it is the
        // data's price.
        meishuSplashAd.setPrice(MeishuSplashAd.getSplashAd(meishuSplashAd) == null || MeishuSplashAd.getSplashAd(this.splashAd).getData() == null ? 0 : MeishuSplashAd.getSplashAd(this.splashAd).getData().getPrice());
    }

    @Override // com.meishu.sdk.core.ad.splash.SplashAdLoadListener
    public final void onLoadFail(AdError adError) {
        AdUtils.logWarning(MeishuSplashAd.getTAG(this.splashAd) + "___onLoadFail___code=" + (adError != null ? Integer.valueOf(adError.getCode()) : "") + ",msg=" + (adError != null ? adError.getMessage() : ""), this.splashAd.getLoadAd());
        // A null SDK error becomes an AdError with empty code and message, so later readers get
        // strings rather than null.
        this.splashAd.setAdError(new com.tosin.sdk.loadAd.model.AdError(adError != null ? String.valueOf(adError.getCode()) : "", adError != null ? adError.getMessage() : ""));
        if (MeishuSplashAd.getLoadCallback(this.splashAd) != null) {
            // The stored callback is treated as a LoadCallbackAdapter and receives a pair of FALSE
            // and this wrapper.
            MarkerInterface loadCallback = MeishuSplashAd.getLoadCallback(this.splashAd);
            ((LoadCallbackAdapter) loadCallback).onResult(Pair.create(Boolean.FALSE, this.splashAd));
        }
    }

    @Override // com.meishu.sdk.core.ad.splash.SplashAdLoadListener
    public final void onAdFail(ISplashAd ad, AdError error, int requestId) {
        // Failures after load do not reach the load callback; they go to the splash listener as
        // onShowFail with requestId left out, and a null error gives code=,msg= with empty values.
        AdUtils.logWarning(MeishuSplashAd.getTAG(this.splashAd) + "___onAdFail___code=" + (error != null ? Integer.valueOf(error.getCode()) : "") + ",msg=" + (error != null ? error.getMessage() : ""), this.splashAd.getLoadAd());
        if (this.splashAd.getSplashListener() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(MeishuSplashAd.getTAG(this.splashAd));
            sb.append("___onAdFail___code=");
            sb.append(error != null ? Integer.valueOf(error.getCode()) : "");
            sb.append(",msg=");
            sb.append(error != null ? error.getMessage() : "");
            this.splashAd.getSplashListener().onShowFail(sb.toString());
        }
    }

    @Override // com.meishu.sdk.core.ad.splash.SplashAdLoadListener
    public final void onRenderSuccess(ISplashAd ad) {
        AdUtils.logWarning(MeishuSplashAd.getTAG(this.splashAd) + "___onRenderSuccess", this.splashAd.getLoadAd());
        // A new SplashInteractionListener3 bound to this callback is attached before success is
        // reported, so it is in place when the load callback learns of the result.
        MeishuSplashAd.getSplashAd(this.splashAd).setInteractionListener(new SplashInteractionListener3(this));
        if (MeishuSplashAd.getLoadCallback(this.splashAd) != null) {
            // The pair of TRUE and this wrapper tells the load callback the ad is ready.
            MarkerInterface loadCallback = MeishuSplashAd.getLoadCallback(this.splashAd);
            ((LoadCallbackAdapter) loadCallback).onResult(Pair.create(Boolean.TRUE, this.splashAd));
        }
    }
}
