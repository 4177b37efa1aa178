/*
 * Receives Kuaishou reward-video load results and reports each outcome to the KsRewardVideoLoader
 * through its loadCallback as a true or false pair. On a non-empty result it keeps the first ad,
 * attaches interaction listeners and records the eCPM. On an error or an empty result it first
 * stores an AdError on the loader, so the false callback can be explained.
 */
package unnamed

import android.util.Pair
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手 - 激励视频
 */
class KsRewardLoadListener(val loader: KsRewardVideoLoader, val loadAd: LoadAd):KsLoadManager.RewardVideoAdListener {
    override fun onError(code: Int, msg: String?) {
        AdUtils.logWarning("${loader.tag}___onError__code=${code}__msg=$msg", loadAd)
        loader.adError = AdError(code.toString(), msg)
        loader.loadCallback?.invoke(Pair.create(false, loader))
    }

    /**
     * Left empty; load results are handled in onRewardVideoResult.
     */
    override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?) {
    }

    override fun onRewardVideoResult(list: MutableList<KsRewardVideoAd>?) {
        if (list != null && !list.isEmpty()) {
            // Only the first ad in the list is kept; any others are ignored.
            val ksRewardVideoAd = list.get(0)
            loader.rewardVideoAd = ksRewardVideoAd
            ksRewardVideoAd?.setInnerAdInteractionListener(KsInnerAdListener(loader))
            ksRewardVideoAd?.setRewardAdInteractionListener(KsRewardVideoAdListener(loader))

            // The eCPM appears in the log only when DebugConfig.interstitialEnabled is set.
            AdUtils.logWarning("${loader.tag}___onRewardVideoAdLoad${if (DebugConfig.interstitialEnabled) "___cpm=${ksRewardVideoAd?.ecpm ?: 0}___" else ""}", loadAd)
            // A missing ecpm is recorded as 0.
            loader.setEcpm(ksRewardVideoAd?.ecpm ?: 0)
            loader.loadCallback?.invoke(Pair.create(true, loader))
        } else {
            // A null or empty list is reported with the ErrorCodeEnum entry for 30004; null
            // lookups still produce an AdError with "null" text.
            val errorCodeEnum = ErrorCodeEnum[30004]
            loader.adError = AdError(errorCodeEnum?.code.toString(), "onRewardVideoAdLoad___" + errorCodeEnum?.content)
            AdUtils.logWarning("${loader.tag}___onRewardVideoAdLoad___暂无激励视频广告填充", loadAd)
            loader.loadCallback?.invoke(Pair.create(false, loader))
        }
    }
}
