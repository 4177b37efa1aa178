/*
 * Wraps a Sigmob new-interstitial ad as a BaseAdLoader. load builds a request from the LoadAd code
 * id, attaches an InterstitialAdListenerAdapter holding this wrapper and starts loading. show,
 * isReady and destroy all act on that ad. Bidding outcomes go to the SDK as maps priced in CNY,
 * and loss notices add a network id and the SDK's low-price reason. The companion exposes the log
 * tag and the ad to Java as static methods.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Pair
import com.sigmob.windad.WindAdBiddingLossReason
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

@SuppressLint("StaticFieldLeak")
class SigmobInterstitialAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var interstitialAd: WindNewInterstitialAd? = null
    private var activity: Activity? = null
    internal var loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    var logTag: String? = null

    init {
        loadCallback = mLoadCallBack
        logTag = "loadInterstitial___Sigmob"
    }

    override fun load(context: Context, loadAd: LoadAd) {
        // Throws ClassCastException if the context is not an Activity.
        activity = context as Activity
        this.loadAd = loadAd
        // The request's second and third arguments are an empty string and null.
        val windNewInterstitialAdRequest =
            WindNewInterstitialAdRequest(loadAd.codeId, "", null)
        interstitialAd = WindNewInterstitialAd(windNewInterstitialAdRequest)
        // The listener is set before loadAd so it is in place when load results arrive.
        interstitialAd?.setWindNewInterstitialAdListener(InterstitialAdListenerAdapter(this, loadAd))
        interstitialAd?.loadAd()
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning(logTag + "___isReady=" + interstitialAd?.isReady, loadAd)
        // Elvis binds tighter than &&, so this reads (isReady ?: false) && interstitialAd != null,
        // which is false for a missing ad.
        return interstitialAd?.isReady ?:false && interstitialAd !=null
    }

    override fun show() {
        // Shows with null options.
        interstitialAd?.show(null)
    }

    override fun destroy() {
        interstitialAd?.apply {
            interstitialAd?.destroy()
        }
        interstitialAd = null
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

    override fun onBiddingWin(bindingData: BinddingData, winPrice: BinddingData) {
        val map: MutableMap<String, Any> = HashMap()
        // The auction price comes from bindingData and the highest loss price from winPrice.
        map["AUCTION_PRICE"] = getBidPrice(bindingData)
        map["HIGHEST_LOSS_PRICE"] = getBidPrice(winPrice)
        map["CURRENCY"] = "CNY"
        interstitialAd?.sendWinNotificationWithInfo(map)
    }

    override fun onBiddingFail(bindingData: BinddingData) {
        val map: MutableMap<String, Any> = HashMap()
        map["AUCTION_PRICE"] = getBidPrice(bindingData)
        map["CURRENCY"] = "CNY"
        map["LOSS_REASON"] = WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.code
        // ADN_ID by bindingData's source: CSJ and CSJ GroMore give "2", GDT "3", KS "4", BD "5",
        // SigMob "1", and anything else, including a null ad load, gives "10001".
        if (bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ.code || bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            map["ADN_ID"] = "2"
        } else if (bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            map["ADN_ID"] = "3"
        } else if (bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_KS.code) {
            map["ADN_ID"] = "4"
        } else if (bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_BD.code) {
            map["ADN_ID"] = "5"
        } else if (bindingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_SigMob.code) {
            map["ADN_ID"] = "1"
        } else {
            map["ADN_ID"] = "10001"
        }
        interstitialAd?.sendLossNotificationWithInfo(map)
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: SigmobInterstitialAd) = ad.logTag

        @JvmStatic
        fun getInterstitialAd(ad: SigmobInterstitialAd) = ad.interstitialAd
    }
}
