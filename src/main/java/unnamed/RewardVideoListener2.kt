/*
 * Forwards AdView video events for RewardVideoAd2. Load results go to loadCallback: onVideoReady
 * sets the price and reports true, onFailedReceivedVideo stores an AdError with a fixed load-fail
 * code and reports false, and onReceivedVideo only logs. Playback events such as start, click,
 * close, finish, reward and play errors go to rewardVideoListener.
 */
package unnamed

import android.util.Pair

import com.kuaiyou.open.interfaces.AdViewVideoListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class RewardVideoListener2(val videoAd: RewardVideoAd2, val loadAd: LoadAd) : AdViewVideoListener {
    override fun onReceivedVideo() {
        AdUtils.logWarning("${videoAd.logTag}___onReceivedVideo", videoAd.loadAd)

    }

    override fun onVideoStartPlayed() {
        AdUtils.logWarning("${videoAd.logTag}___onVideoStartPlayed", videoAd.loadAd)
        videoAd.rewardVideoListener?.onShow()
    }

    override fun onFailedReceivedVideo(reason: String?) {
        // Unlike the other callbacks, this logs with the constructor's loadAd rather than
        // videoAd.loadAd.
        AdUtils.logWarning("${videoAd.logTag}___onFailedReceivedVideo___error=$reason", loadAd)
        videoAd.adError = AdError(ErrorCodeEnum.TYPE_ALLPision_LOAD_FAIL_ERROR.code.toString(), reason)
        videoAd.loadCallback?.invoke(Pair.create(false, videoAd))
    }

    /*播放出错*/
    override fun onPlayedError(reason: String?) {
        AdUtils.logWarning("${videoAd.logTag}___onPlayedError=$reason", videoAd.loadAd)
        videoAd.rewardVideoListener?.onShowFail("onPlayedError=$reason")
    }

    override fun onVideoClicked() {
        AdUtils.logWarning("${videoAd.logTag}___onVideoClicked", videoAd.loadAd)
        videoAd.rewardVideoListener?.onClick()
    }


    /*关闭视频播放*/
    override fun onVideoClosed() {
        AdUtils.logWarning("${videoAd.logTag}___onVideoClosed", videoAd.loadAd)
        videoAd.rewardVideoListener?.onAdClose()
    }

    /*视频播放完成*/
    override fun onVideoFinished() {
        AdUtils.logWarning("${videoAd.logTag}___onVideoFinished", videoAd.loadAd)
        videoAd.rewardVideoListener?.onVideoComplete()
    }

    /*视频奖励*/
    override fun onRewarded(string: String?) {
        // The reward string is ignored; every reward callback triggers onRewardVerify.
        AdUtils.logWarning("${videoAd.logTag}___onRewarded", videoAd.loadAd)
        videoAd.rewardVideoListener?.onRewardVerify()
    }

    /*视频准备*/
    override fun onVideoReady() {
        // The manager's Long price defaults to 0 when the manager or its price is null and is
        // narrowed to Int before being stored.
        videoAd.price = (videoAd.videoManager?.price ?: 0L).toInt()
        // The cpm suffix appears only when DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning("${videoAd.logTag}___onVideoReady${if (DebugConfig.interstitialEnabled) "___cpm=${videoAd.cpm}___" else ""}", videoAd.loadAd)
        videoAd.loadCallback?.invoke(Pair.create(true, videoAd))
    }
}
