package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.NativeAdData
import com.adgain.sdk.api.NativeAdLoadListener
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/** Adgain feed load listener: renders each loaded ad into items (its events to NativeFeedEventListener). */
class FeedAdLoadCallback(private val provider: FeedAdProvider, private val loadAd: LoadAd) : NativeAdLoadListener {
    override fun onAdLoad(ads: List<NativeAdData>?) {
        AdUtils.logWarning("${provider.getLogTag()}___onAdLoad___size=${ads?.size}", loadAd)
        provider.adList.clear()
        ads?.let { provider.adList.addAll(it) }
        ads?.forEach { ad ->
            provider.adStatus = ad.bidPrice
            ad.setNativeAdEventListener(NativeFeedEventListener(provider, loadAd, ad))
            provider.items.add(NativeAdView(provider.context?.let { ad.render(it) }, ad.bidPrice))
        }
        FeedAdProvider.handleNativeAdReceived(provider, ads)
    }

    override fun onAdError(error: AdError?) {
        AdUtils.logWarning("${provider.getLogTag()}___onAdError___code=${error?.errorCode},message=${error?.message}", loadAd)
        provider.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        provider.loadCallback.invoke(Pair.create(false, provider))
    }
}
