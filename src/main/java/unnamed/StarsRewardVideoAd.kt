/*
 * Loads a reward video through SAAdManager.createRewardVideoAd using the code id, registers a
 * StarsRewardVideoListener for this loader and then calls load. The other members act on the video
 * field and do nothing while it is null. isReady becomes true once the video object exists, even
 * before its load has succeeded.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.selvavio.sa.api.SAAdManager
import com.selvavio.sa.api.SAAdRewardVideo
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 激励视频处理器
 *
 */
class StarsRewardVideoAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    private var video: SAAdRewardVideo? = null
    private var activity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null

    companion object {
        fun getVideoAd(ad: StarsRewardVideoAd) = ad.video
        fun getLogTag(ad: StarsRewardVideoAd) = ad.logTag
    }

    private var logTag = "loadRewardVideo___ZC"

    init {
        callback = mLoadCallBack
    }

    /**
     * 加载
     */
    override fun load(context: Context, loadAd: LoadAd) {
        // The cast runs before setLoadAd, so a non-Activity context throws before loadAd is
        // stored.
        activity = context as Activity
        setLoadAd(loadAd)
        //新建视频容器
        video = SAAdManager.createRewardVideoAd(activity, loadAd.codeId)
        //设置事件监听器
        video?.setADListener(StarsRewardVideoListener(this, loadAd))
        video?.load()
    }

    /**
     * In this class, show() shows the loaded video on showActivity. Freeing the video is done
     * in destroy().
     */
    override fun show() {
        val ad = video
        if (ad != null) {
            ad.show(showActivity)
        }
    }

    override fun destroy() {
        video?.destroy()
        // Clearing the field makes any later show, bidding call or isReady check a no-op or false.
        video = null
    }

    override fun isReady(): Boolean {
        return video != null
    }

    override fun onBiddingFail(browser: BinddingData) {
        // A loss reports false along with the winning bid's price.
        video?.doBiding(false, getBidPrice(browser))
    }

    override fun onBiddingWin(bidding: BinddingData, browser: BinddingData) {
        video?.doBiding(true, getBidPrice(browser))
    }


}
