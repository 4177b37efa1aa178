package unnamed

import android.util.Pair
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通插屏的加载与事件监听: the price is the ad's eCPM (bindingType 3 falls back to the floor).
 */
class InterstitialAdListener(private val owner: InterstitialAdWrapper2, private val loadAd: LoadAd) : UnifiedInterstitialADListener {
    override fun onADReceive() {
        val ecpm = owner.interstitialAd?.ecpm ?: 0
        owner.adStatus = if (ecpm > 0) ecpm else if (loadAd.bindingType == 3) loadAd.targetPrice else 0
        AdUtils.logWarning("${owner.logTag}___onADReceive___cpm=${owner.adStatus}", loadAd)
        owner.biddingLost = true
        owner.getLoadCallback()?.invoke(Pair.create(true, owner))
    }

    override fun onNoAD(error: AdError?) {
        AdUtils.logWarning("${owner.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        owner.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        owner.biddingLost = false
        owner.getLoadCallback()?.invoke(Pair.create(false, owner))
    }

    override fun onADExposure() {
        AdUtils.logWarning("${owner.logTag}___onADExposure", loadAd)
        owner.interstitialListener?.onShow()
    }

    override fun onADClicked() {
        AdUtils.logWarning("${owner.logTag}___onADClicked", loadAd)
        owner.interstitialListener?.onClick()
    }

    override fun onADClosed() {
        AdUtils.logWarning("${owner.logTag}___onADClosed", loadAd)
        owner.interstitialListener?.onAdClose()
    }
}
