/*
 * Loads a Kuaiyou reward video by building a VideoManager that starts loading at once, with
 * RewardVideoListener2 given this adapter and the request. isReady() logs and returns the
 * manager's ready state. destroy() releases the manager, after which isReady() is false.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kuaiyou.open.VideoManager
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Kuaiyou reward video: RewardVideoListener2 reports the load and the play events; show()
 * plays it. The Kuaiyou manager takes no bid notices.
 */
class RewardVideoAd2(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logTag = "loadRewardVideo___Kuaiyou"
    var videoManager: VideoManager? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        videoManager = VideoManager(context, loadAd.codeId, RewardVideoListener2(this, loadAd)).apply { loadAd() }
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
    }

    override fun onBiddingFail(data: BinddingData) {
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${videoManager?.isReady}", loadAd)
        return videoManager?.isReady == true
    }

    override fun show() {
        // The video plays over activity, not showActivity; without an activity nothing plays.
        activity?.let { videoManager?.playVideo(it) }
    }

    override fun destroy() {
        videoManager?.destroy()
        videoManager = null
    }
}
