/*
 * Logs the show and click of an ad inserted into a Kuaishou reward video, using the loader's tag
 * and request, and calls nothing else.
 */
package unnamed

import com.kwad.sdk.api.KsRewardVideoAd

/** 快手激励视频内插入广告的事件: only logged, the app hears the reward video's own events. */
class KsInnerAdListener(private val loader: KsRewardVideoLoader) : KsRewardVideoAd.KsInnerAdInteractionListener {
    override fun onAdShow() {
        AdUtils.logWarning("${loader.tag}___onInnerAdShow", loader.loadAd)
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${loader.tag}___onInnerAdClicked", loader.loadAd)
    }
}
