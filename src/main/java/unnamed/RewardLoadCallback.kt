/*
 * Routes AdVista reward-ad events to AdVistaRewardVideo. Loading takes two steps: onAdLoaded
 * stores the TemplateAd and its eCPM as price, and only onResourceReady invokes loadCallback with
 * true, while onLoadError reports false with an AdError. Exposure, click, close, skip and reward
 * events go to rewardVideoListener, and both exposure failures and show errors are reported as
 * onShowFail.
 */
package unnamed

import android.util.Pair

import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.mob.ad.listener.RewardAdListener
import com.zenvero.advista.mob.ad.listener.RewardInfo
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class RewardLoadCallback(val rewardAd: AdVistaRewardVideo, val loadAd: LoadAd) : RewardAdListener {
    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdFailed___code=$errorCode,message=$errorMessage", loadAd)
        rewardAd.adError = AdError(errorCode.toString(), errorMessage)
        rewardAd.loadCallback?.invoke(Pair.create(false, rewardAd))
    }

    override fun onAdLoaded(templateAd: TemplateAd?) {
        rewardAd.templateAd = templateAd
        // Price falls back to 0 when the ad or its controller proxy is null.
        rewardAd.price = rewardAd.templateAd?.getAdControllerProxy()?.getECPM() ?: 0
        // The cpm suffix is logged only when DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdSucceed${if (DebugConfig.interstitialEnabled) "___cpm=${rewardAd.cpm}___" else ""}", loadAd)
    }

    override fun onResourceReady() {
        AdUtils.logWarning("${rewardAd.logPrefix}___onResourceReady", loadAd)
        rewardAd.loadCallback?.invoke(Pair.create(true, rewardAd))
    }

    override fun onAdExposureFailed(errorCode: Int, errorMessage: String?) {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdExposureFailed___code=$errorCode,message=$errorMessage", loadAd)
        rewardAd.rewardVideoListener?.onShowFail("onAdExposureFailed___code=$errorCode,message=$errorMessage")
    }

    override fun onShowError(errorCode: Int, errorMessage: String?) {
        AdUtils.logWarning("${rewardAd.logPrefix}___onShowError___code=$errorCode,message=$errorMessage", loadAd)
        rewardAd.rewardVideoListener?.onShowFail("onShowError___code=$errorCode,message=$errorMessage")
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdExposure", loadAd)
        rewardAd.rewardVideoListener?.onShow()
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdClicked", loadAd)
        rewardAd.rewardVideoListener?.onClick()
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdClosed", loadAd)
        rewardAd.rewardVideoListener?.onAdClose()
    }

    /**
     * A skip is reported to the listener as a close, the same as onAdClosed.
     */
    override fun onAdSkipped() {
        AdUtils.logWarning("${rewardAd.logPrefix}___onAdSkipped", loadAd)
        rewardAd.rewardVideoListener?.onAdClose()
    }

    /**
     * Only a non-null RewardInfo with isRewardValid true triggers onRewardVerify; null or invalid
     * info is dropped without any log.
     */
    override fun onRewardVerify(rewardInfo: RewardInfo?) {
        rewardInfo.takeIf { it?.isRewardValid == true }?.let { rewardAd.rewardVideoListener?.onRewardVerify() }
    }
}
