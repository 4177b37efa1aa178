package unnamed

import android.util.Pair
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通开屏的加载与事件监听: the price is the ad's eCPM (bindingType 3 falls back to the floor).
 */
class SplashEventAdapter(private val owner: SplashAd3, private val loadAd: LoadAd) : SplashADListener {
    override fun onADLoaded(expireTimestamp: Long) {
        val ecpm = owner.splashAd?.ecpm ?: 0
        owner.adStatus = if (ecpm > 0) ecpm else if (loadAd.bindingType == 3) loadAd.targetPrice else 0
        AdUtils.logWarning("${owner.logTag}___onADLoaded___cpm=${owner.adStatus}", loadAd)
        owner.biddingLost = true
        owner.loadCallback(Pair.create(true, owner))
    }

    override fun onNoAD(error: AdError?) {
        AdUtils.logWarning("${owner.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        owner.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        owner.biddingLost = false
        owner.loadCallback(Pair.create(false, owner))
    }

    override fun onADExposure() {
        AdUtils.logWarning("${owner.logTag}___onADExposure", loadAd)
        owner.splashListener?.onShow()
    }

    override fun onADClicked() {
        AdUtils.logWarning("${owner.logTag}___onADClicked", loadAd)
        owner.splashListener?.onClick()
    }

    override fun onADDismissed() {
        AdUtils.logWarning("${owner.logTag}___onADDismissed", loadAd)
        owner.splashListener?.onAdClose()
    }
}
