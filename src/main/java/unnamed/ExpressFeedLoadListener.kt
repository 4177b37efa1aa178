/*
 * Receives the express feed load result for a FeedAdLoader4 and reports failures through its
 * loadCallback. When the load fails or yields no ads, an AdError is recorded on the adapter and
 * loadCallback gets false. When ads arrive, each one is given its own interaction listener and
 * started rendering. Success is not reported here but is left to that per-ad listener.
 */
package unnamed

import android.util.Pair
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 加载回调
 */
class ExpressFeedLoadListener(
    private val adapter: FeedAdLoader4,
    private val loadAd: LoadAd,
) : SAExpressFeedAdLoadListener {

    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning(adapter.tag + "___onError___" + "code=${code}" + ",message=${message}", loadAd)
        adapter.setAdError(AdError("$code", message))
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }

    override fun onResourceLoad() {

    }

    /**
     * Clears adapter.ads and adapter.items, then refills ads and renders each; an ad's ecpm is
     * added to adapter.cpm once it has rendered (AllianceFeedAdInteractionListener).
     */
    override fun onExpressFeedAdLoad(ads: List<SAExpressFeedAd>?) {
        if (ads != null && ads.isNotEmpty()) {
            adapter.ads.clear()
            adapter.ads.addAll(ads)
            adapter.items.clear()
            for (ad in ads) {
                ad.setExpressFeedAdInteractionListener(AllianceFeedAdInteractionListener(adapter, loadAd, ad))
                ad.render()
            }
        } else {
            AdUtils.logWarning(adapter.tag + "___onInterstitialAdLoad___" + "广告加载失败", loadAd)
            // A null or empty list counts as no fill and is reported with the code and text that
            // ErrorCodeEnum holds for 30004.
            adapter.setAdError(AdError(ErrorCodeEnum[30004]?.code.toString(), ErrorCodeEnum[30004]?.content))
            adapter.loadCallback?.invoke(Pair.create(false, adapter))
        }
    }
}
