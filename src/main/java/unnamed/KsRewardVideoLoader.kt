/*
 * Loads a Kuaishou reward video, sending the user id and the reward callback data with the scene;
 * KsRewardLoadListener receives the result and is given this loader and the request. show() plays
 * the video in the host activity's current orientation. show(), the bid notices and isReady() all
 * act on rewardVideoAd and do nothing while it is null.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.util.Pair
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手激励视频: the reward callback data goes to Kuaishou as the scene's extra data.
 */
class KsRewardVideoLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var tag = "loadRewardVideo___KS"
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    var rewardVideoAd: KsRewardVideoAd? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // Without a callback the load is not started at all.
        val cb = loadCallback ?: return
        val (manager, posId) = ksLoadManager(loadAd, tag, cb)?.let { it.first to it.second } ?: return
        // A null userId is sent as an empty string.
        val extra = mapOf("thirdUserId" to (loadAd.userId ?: ""), "extraData" to buildRewardCallbackJson(context))
        manager.loadRewardVideoAd(KsScene.Builder(posId).rewardCallbackExtraData(extra).build(), KsRewardLoadListener(this, loadAd))
    }

    override fun show() {
        val host = showActivity ?: activity ?: return
        // The video follows the host: a landscape activity plays it in landscape, and anything
        // else plays it in portrait.
        val landscape = host.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        rewardVideoAd?.showRewardVideoAd(host, KsVideoPlayConfig.Builder().showLandscape(landscape).build())
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        rewardVideoAd?.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong())
    }

    override fun onBiddingFail(winData: BinddingData?) {
        rewardVideoAd?.reportAdExposureFailed(2, ksLossReason(winData))
    }

    /**
     * False when no ad is held, as well as when the SDK says the ad is no longer enabled.
     */
    override fun isReady(): Boolean = rewardVideoAd?.isAdEnable == true

    override fun destroy() {
        rewardVideoAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: KsRewardVideoLoader): String = loader.tag
    }
}
