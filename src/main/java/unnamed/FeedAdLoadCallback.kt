/*
 * Handles the native SDK's load answer for a FeedAdProvider. An empty batch or an error becomes a
 * failure with an AdError. A full batch is stored, priced and rendered before
 * handleNativeAdReceived is called.
 */
package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.NativeAdData
import com.adgain.sdk.api.NativeAdLoadListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * Adgain native load listener: keeps the ads, renders each into the provider's items at its bid
 * price (the provider's price is the highest of them), then lets the provider report the load.
 */
class FeedAdLoadCallback(private val provider: FeedAdProvider, private val loadAd: LoadAd) : NativeAdLoadListener {

    override fun onAdLoad(ads: MutableList<NativeAdData>?) {
        // Null and empty lists both fail with ErrorCodeEnum entry 30004 and return before anything
        // is stored.
        if (ads.isNullOrEmpty()) {
            AdUtils.logWarning("${FeedAdProvider.getLogTag(provider)}___onAdLoad___${ErrorCodeEnum[30004]?.content}", loadAd)
            provider.adError = com.tosin.sdk.loadAd.model.AdError(ErrorCodeEnum[30004]?.code.toString(), "onAdLoad___${ErrorCodeEnum[30004]?.content}")
            provider.loadCallback.invoke(Pair.create(false, provider))
            return
        }
        AdUtils.logWarning("${FeedAdProvider.getLogTag(provider)}___onAdLoad,count=${ads.size}", loadAd)
        // Adds to adList rather than replacing its contents.
        provider.adList.addAll(ads)
        // For example, bid prices 120 and 300 give the provider 300, while each item keeps its own
        // price.
        provider.price = ads.maxOf { it.bidPrice }
        ads.forEach { ad ->
            ad.setNativeAdEventListener(NativeFeedEventListener(provider, loadAd, ad))
            // Without a context, render is skipped and the item gets a null view.
            provider.items.add(NativeAdView(provider.context?.let { ad.render(it) }, ad.bidPrice))
        }
        FeedAdProvider.handleNativeAdReceived(provider, ads)
    }

    override fun onAdError(error: AdError?) {
        AdUtils.logWarning("${FeedAdProvider.getLogTag(provider)}___onAdError___code=${error?.errorCode},msg=${error?.message}", loadAd)
        provider.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        provider.loadCallback.invoke(Pair.create(false, provider))
    }
}
