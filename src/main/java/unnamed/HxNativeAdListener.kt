/*
 * Handles a native ad load for an HxNativeLoader. An error, or a null or empty ad list, sets
 * adError and reports false through the loader's load callback. A non-empty list binds every ad,
 * adds its eCPM to price and its express view to items, and then reports true once.
 */
package unnamed

import android.util.Pair
import com.welbetia.sdk.api.AdError
import com.welbetia.sdk.api.natives.HXNativeAdListener
import com.welbetia.sdk.api.natives.HXNativeAdResponse
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

class HxNativeAdListener(private val loader: HxNativeLoader, private val loadAd: LoadAd): HXNativeAdListener {
    override fun onAdLoadError(error: AdError?) {
        AdUtils.logWarning("${HxNativeLoader.getTag(loader)}___onAdLoadError___code=${error?.code},message=${error?.msg}", loadAd)
        // With a null error both fields come out null, and the code turns into the string "null".
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.msg)
        loader.getLoadCallback()?.let {
            it.invoke(Pair.create(false, loader))
        }
    }

    override fun onAdLoadSuccess(ads: MutableList<HXNativeAdResponse>?) {
        if(ads.isNullOrEmpty()){
            val errorCode = ErrorCodeEnum.get(30004)
            loader.adError = com.tosin.sdk.loadAd.model.AdError(errorCode?.code.toString(), "onFeedAdLoad___${
                ErrorCodeEnum.get(
                    30004)?.content}")
            AdUtils.logWarning("${HxNativeLoader.getTag(loader)}___onFeedAdLoad___暂无广告填充", loadAd)
            loader.getLoadCallback()?.let {
                it.invoke(Pair.create(false, loader))
            }
        }else{
            AdUtils.logWarning("${HxNativeLoader.getTag(loader)}___onAdLoadSuccess", loadAd)
            // items is not cleared here, so views from an earlier successful load stay in the
            // list.
            ads?.let {
                for (i in it) {
                    val adData = i
                    loader.bind(adData)
                    // price adds up the eCPMs and is never reset here. For example, ads at 30
                    // and 50 add 80 to any earlier value.
                    loader.price = loader.price + adData.getECPM().toInt()
                    loader.getItems().add(NativeAdView(adData.getExpressAdView(), adData.getECPM().toInt()))
                }
                // The success callback runs once, after every ad has been added, not once per ad.
                loader.getLoadCallback()?.let {
                    it.invoke(Pair.create(true, loader))
                }
            }
        }
    }

}
