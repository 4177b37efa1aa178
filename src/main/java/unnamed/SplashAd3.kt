/*
 * Wraps a GDT SplashAD as a BaseAdLoader that fetches first and shows later. load creates the
 * SplashAD with a SplashEventAdapter and fetches the ad without displaying it. isReady reports the
 * ad's validity, and show renders it into viewGroup. Bidding results are sent to the SplashAD as
 * win and loss maps built from getBidPrice. destroy only drops the reference.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.qq.e.ads.splash.SplashAD
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通 - 开屏
 */
class SplashAd3(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    internal var splashAd: SplashAD? = null
    private var context:Context? = null
    val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit = mLoadCallBack
    internal var logTag = "loadSplash___GDT"

    /**
     * Selects lossReason in onBiddingFail: true gives 1, while false or null gives 2.
     */
    var biddingLost: Boolean? = false
    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        this.context = context

        this.loadAd?.let {
            splashAd = SplashAD(context, it.codeId, SplashEventAdapter(this, loadAd))
            // Loads without showing; show() later puts the ad into viewGroup.
            splashAd?.fetchAdOnly()
        }
    }

    override fun onBiddingWin(winData: BinddingData, lossData: BinddingData) {
        val winMap  = HashMap<String, Any>()
        // The win map carries this ad's price and the highest competing price from lossData.
        winMap["expectCostPrice"] = getBidPrice(winData)
        winMap["highestLossPrice"] = getBidPrice(lossData)
        splashAd?.sendWinNotification(winMap)
    }

    override fun destroy() {
        // Only clears the reference; afterwards isReady returns false and show does nothing.
        splashAd = null
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val losseMap = HashMap<String, Any>()
        losseMap["winPrice"] = getBidPrice(binddingData)
        val isNoInventory = biddingLost ?: false
        if (isNoInventory) {
            losseMap.put("lossReason", 1)
        }else {
            losseMap.put("lossReason", 2)
        }

        // adnId is 2 for GDT with bindingType 1, 1 for other GDT sources, and 4 for another
        // network.
        if (binddingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            val isBinddingGdt = binddingData.mAdLoad?.bindingType == 1
            if (isBinddingGdt) {
                losseMap["adnId"] = 2
            }else {
                losseMap["adnId"] = 1
            }
        }else {
            losseMap["adnId"] = 4
        }

        splashAd?.sendLossNotification(losseMap)
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${splashAd?.isValid}", loadAd)
        // Elvis binds tighter than &&, so this is true only when splashAd exists and isValid is
        // true.
        return splashAd?.isValid ?: false && (splashAd != null)
    }

    override fun show() {
        // Does nothing until a viewGroup is set and an ad has been created by load.
        if (viewGroup != null && splashAd != null) {
            splashAd?.showAd(viewGroup)
        }
    }
}
