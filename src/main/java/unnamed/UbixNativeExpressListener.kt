/*
 * Handles UBiX native express load results for a UbixFeedAdLoader. A failure turns the SDK error
 * into owner.adError and reports false. A success replaces owner.adList and starts rendering each
 * ad with a UbixNativeExpressListener2, without calling loadCallback here.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.ubix.ssp.open.AdError
import com.ubix.ssp.open.nativee.express.NativeExpressAd
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener

class UbixNativeExpressListener(
    val owner: UbixFeedAdLoader,
    val loadAd: LoadAd
) : UBiXNativeExpressAdListener {

    override fun onAdLoadFailed(error: AdError?) {
        AdUtils.logWarning(
            "${owner.tag}___onAdLoadFailed___code=${error?.errorCode},msg=${error?.errorMessage}",
            loadAd
        )
        // A null error gives the code string "null" and a null message.
        owner.adError =
            com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMessage)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }

    override fun onAdLoadSucceed(adList: MutableList<NativeExpressAd>?) {
        AdUtils.logWarning("${owner.tag}___onAdLoadSucceed", loadAd)
        // The list is cleared first, so a null adList leaves it empty.
        owner.adList.clear()
        adList?.let {
            owner.adList.addAll(it)
        }
        adList?.let {
            val innerOwner = owner
            val innerLoadAd = loadAd
            // price is overwritten per ad, so it ends with the last ad's price, or 0 when that
            // price is null.
            it.forEach { ad ->
                innerOwner.price = ad?.price?.toInt() ?: 0
                // 渲染广告
                ad.renderExpressNativeAd(UbixNativeExpressListener2(innerOwner, innerLoadAd, ad))
            }
        }
    }
}
