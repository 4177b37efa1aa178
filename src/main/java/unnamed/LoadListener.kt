/*
 * Adapts Baidu express interstitial callbacks to a BaiduInterstitialAd owner. The load result goes
 * to owner.loadCallback: true once the ad is cached, and false on onNoAd or onAdFailed after
 * owner.adError is set. Exposure, exposure failure, click and close go to
 * owner.interstitialListener. The remaining callbacks only log.
 */
package unnamed

import android.util.Pair
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class LoadListener(val owner: BaiduInterstitialAd, val loadAd: LoadAd) :
    ExpressInterstitialListener {
    override fun onADLoaded() {
        // Success is not reported here but waits for onAdCacheSuccess.
        AdUtils.logWarning("${owner.tag}___onADLoaded", loadAd)
    }

    override fun onAdCacheSuccess() {
        owner.apply {
            // An ecpmLevel of "150" gives 150, and a null or empty one gives 0.
            price =
                if (ad?.ecpmLevel.isNullOrEmpty()) 0 else ad?.ecpmLevel?.toInt()
                    ?: 0
            // The cpm part is appended to the log only when DebugConfig.interstitialEnabled is
            // set.
            AdUtils.logWarning(
                "${tag}___onAdCacheSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}",
                this@LoadListener.loadAd
            )
            loadCallback?.invoke(Pair.create(true, this))
        }
    }

    override fun onAdCacheFailed() {
        // No load result is reported from this callback.
        AdUtils.logWarning("${owner.tag}___onAdCacheFailed", loadAd)
    }

    override fun onADExposed() {
        AdUtils.logWarning("${owner.tag}__onADExposed", loadAd)
        owner.interstitialListener?.onShow()
    }

    override fun onADExposureFailed() {
        AdUtils.logWarning("${owner.tag}__onADExposureFailed", loadAd)
        // If code 20006 has no entry, orEmpty leaves just "onADExposureFailed=".
        owner.interstitialListener?.onShowFail(
            "onADExposureFailed=" + ErrorCodeEnum.get(20006)?.content.orEmpty()
        )
    }

    override fun onAdClick() {
        AdUtils.logWarning("${owner.tag}___onAdClick", loadAd)
        owner.interstitialListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${owner.tag}___onAdClose", loadAd)
        owner.interstitialListener?.onAdClose()
    }

    override fun onLpClosed() {
        AdUtils.logWarning("${owner.tag}___onLpClosed", loadAd)
    }

    /**
     * ad load failed
     */
    override fun onNoAd(code: Int, msg: String?) {
        AdUtils.logWarning("${owner.tag}__onNoAd___code=$code,message=$msg", loadAd)
        // adError is set before the callback so the caller can read it when told of the failure.
        owner.adError = AdError(code.toString(), msg)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }

    /**
     * load failed
     */
    override fun onAdFailed(code: Int, msg: String?) {
        AdUtils.logWarning("${owner.tag}__onAdFailed___code=$code,message=$msg", loadAd)
        owner.adError = AdError(code.toString(), msg)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }
}
