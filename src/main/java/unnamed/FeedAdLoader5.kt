/*
 * Loads express feed ads through NativeExpressAD, renders each returned view, and reports the
 * outcome once through the load callback. load starts the request, and FeedLoadListener fills
 * adViews and items as render callbacks arrive. When every view has answered, the listener calls
 * onAllRendered. adViews is shared with the listener and receives the bidding notices and destroy.
 * allRendered records whether rendering finished and picks the loss reason sent on a bidding
 * failure.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class FeedAdLoader5(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    internal val tag = "loadFeedAd___GDT"
    private var nativeAd: NativeExpressAD? = null
    internal val adViews = mutableListOf<NativeExpressADView>()
    private var loadCallback = mLoadCallBack
    var context: Context? = null
    var allRendered = false
    /**
     * Returns true whatever the load state is.
     */
    override fun isReady(): Boolean {
        return true
    }
    override fun show() {
    }
    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    fun loadFeedAd(context: Context, loadAd: LoadAd){
        this.loadAd=loadAd
        this.context=context
        // Full width with automatic height; the listener gets loadAd for logging and pricing.
        nativeAd = NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) ,loadAd.codeId, FeedLoadListener(this, loadAd))
        val videoOption = VideoOption.Builder()
            .setAutoPlayPolicy(1) // 自动播放策略
            .setAutoPlayMuted(loadAd.videoMuted == 1) // 是否静音
            .setDetailPageMuted(loadAd.videoMuted == 1) // 详情页是否静音
            .build()
        nativeAd?.setVideoOption(videoOption)
        // A null loadCount requests one ad.
        nativeAd?.loadAD(loadAd.loadCount?:1)
    }
    override fun onBiddingWin(myBid: BinddingData , highestLossBid: BinddingData) {
        val jsonSendWinItem = HashMap<String, Any>()
        // Both prices come from getBidPrice and go to every loaded view; with no views nothing is
        // sent.
        jsonSendWinItem["expectCostPrice"] = getBidPrice(myBid)
        jsonSendWinItem["highestLossPrice"] = getBidPrice(highestLossBid)
        adViews?.forEach {
            it.sendWinNotification(jsonSendWinItem )

        }

    }
    override fun onBiddingFail(lossBid: BinddingData) {
        val jsonSendLoseItem = HashMap<String, Any>()
        jsonSendLoseItem["winPrice"] = getBidPrice(lossBid)
        // 1 once every view has answered its render, otherwise 2, including after onNoAD resets
        // the flag.
        jsonSendLoseItem["lossReason"] = if (allRendered) 1 else 2
        // adnId depends on whether the losing bid came from this same ad source and, if so, on its
        // bindingType: 1 gives 2, any other value gives 1, and another source gives 4.
        if (lossBid?.mAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            if (lossBid?.mAdLoad?.bindingType == 1) {
                jsonSendLoseItem["adnId"] = 2
            }
            else {
                jsonSendLoseItem["adnId"] = 1
            }
        } else {
            jsonSendLoseItem["adnId"] = 4
        }
        adViews?.forEach {
            it.sendLossNotification(jsonSendLoseItem)
        }
    }
    /**
     *  绑定广告视图的回调
     * @param nativeAdView 广告视图
     */
    fun bindAdView(nativeAdView: NativeExpressADView) {
        // Every bound view gets a complaint listener; only pattern type 2 also gets the video
        // listener.
        nativeAdView.setNegativeFeedbackListener(ComplainFeedbackListener(this))
        nativeAdView.boundData?.let {
            if (it.getAdPatternType() == 2) {
                //设置视频播放监听，监听视频播放过程中的回调
                AdUtils.logWarning(tag+"___设置视频播放监听",loadAd)
                nativeAdView.setMediaListener(ExpressVideoListener(this))
            }
        }
    }
    override fun destroy() {
        adViews?.forEach {
            it.destroy()
        }
        // Clearing after destroy keeps later bidding notices from reaching destroyed views.
        adViews?.clear()
    }
    fun getOnAdLoadListener(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

    /** Once every view has answered its render: keeps the rendered ones and reports the load. */
    internal fun onAllRendered() {
        allRendered = true
        // Items without a view are dropped; e.g. three answers with one lacking a view leave two
        // items and report true.
        items.removeAll { it.view == null }
        if (items.isEmpty()) {
            adError = AdError("${ErrorCodeEnum.get(30004)?.code}", "onRenderFail___${ErrorCodeEnum.get(30004)?.content}")
        }
        loadCallback(Pair.create(items.isNotEmpty(), this))
    }

    companion object {
        @JvmStatic
        fun getTag(loader: FeedAdLoader5): String = loader.tag
    }
}
