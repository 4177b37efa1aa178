/*
 * Forwards Sigmob rewarded video callbacks to the SigmobRewardVideoLoader that owns this listener.
 * Load results go to the owner's load callback: an error records an AdError and sends false, and a
 * success records the price and sends true. Playback events go to the reward listener when one is
 * set: start becomes onShow, end becomes onVideoComplete and a play error becomes onShowFail.
 * Clicks and closes are forwarded the same way, and the reward only when verified. No callback
 * uses placementId.
 */
package unnamed

import android.util.Pair
import com.google.gson.Gson
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener

/**
 * Sigmob 激励视频适配器
 *
 * 将 Sigmob 的回调事件转发到 SDK 公共回调接口。
 *
 * @param owner 激励视频加载器实例
 * @param loadAd 当前广告数据
 */
class WindRewardVideoAdapter(
    private val owner: SigmobRewardVideoLoader,
    private val loadAd: LoadAd
) : WindRewardVideoAdListener {

    /**
     * 激励广告被点击
     * @param placementId
     */
    override fun onRewardAdClicked(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdClicked", loadAd)
        owner.getRewardVideoListener()?.onClick()
    }

    /**
     * 激励广告被关闭
     *
     * @param placementId
     */
    override fun onRewardAdClosed(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdClosed", loadAd)
        owner.getRewardVideoListener()?.onAdClose()
    }

    /**
     * 激励广告请求广告失败
     * @param windAdError
     * @param placementId
     */
    override fun onRewardAdLoadError(windAdError: WindAdError?, placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdLoadErrorr___code=${windAdError?.errorCode}___msg=${windAdError?.message}", loadAd)
        // A null error becomes code "null" and a null message.
        owner.setAdError(AdError("${windAdError?.errorCode}",windAdError?.message))
        owner.getLoadCallback()?.invoke(Pair.create(false,owner))
    }

    /**
     * 激励广告请求广告成功
     * @param placementId
     */
    override fun onRewardAdLoadSuccess(placementId: String?) {
        // Runs before logging so the log can include the price; a null ad or ecpm becomes "0",
        // giving 0, and an ecpm of "12" gives 12.
        owner.setPrice((SigmobRewardVideoLoader.getRewardVideoAd(owner)?.ecpm?:"0").toInt())
        // The price part is added only when DebugConfig.getInterstitialEnabled() returns true.
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdLoadSuccess${if (DebugConfig.getInterstitialEnabled()) "___cpm=${owner.getPrice()}___" else ""}", loadAd)
        owner.getLoadCallback()?.invoke(Pair.create(true,owner))
    }

    /**
     * 激励广告播放结束
     * @param placementId
     */
    override fun onRewardAdPlayEnd(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdPlayEnd", loadAd)
        owner.getRewardVideoListener()?.onVideoComplete()
    }

    /**
     * 激励广告开始播放错误
     * @param windAdError
     * @param placementId
     */
    override fun onRewardAdPlayError(windAdError: WindAdError?, placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdPlayError___code=${windAdError?.errorCode}___msg=${windAdError?.message}", loadAd)
        // A play error reaches only the reward listener; the load callback, already answered at
        // load time, is not called again.
        owner.getRewardVideoListener()?.onShowFail("onRewardAdPlayError___code=${windAdError?.errorCode}___msg=${windAdError?.message}")
    }

    /**
     * 激励广告开始播放
     * @param placementId
     */
    override fun onRewardAdPlayStart(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdPlayStart", loadAd)
        owner.getRewardVideoListener()?.onShow()
    }

    /**
     * 激励广告预加载失败，只记录日志
     * @param placementId
     */
    override fun onRewardAdPreLoadFail(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdPreLoadFail", loadAd)
    }

    /**
     * 激励广告预加载成功，只记录日志
     * @param placementId
     */
    override fun onRewardAdPreLoadSuccess(placementId: String?) {
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdPreLoadSuccess", loadAd)
    }

    /**
     * Callback to reward verify  奖励验证
     *
     * 仅当 info.isReward 为 true 时通知奖励回调
     * @param info
     * @param placementId
     */
    override fun onRewardAdRewarded(info: WindRewardInfo?, placementId: String?) {
        // Logged before the check, so unrewarded and null results also appear; a null info
        // serializes as "null".
        AdUtils.logWarning("${SigmobRewardVideoLoader.getLogTag(owner)}___onRewardAdRewarded___${Gson().toJson(info)}", loadAd)
        // A null info counts as not rewarded.
        if (info?.isReward==true){
            owner.getRewardVideoListener()?.onRewardVerify()
        }
    }

}
