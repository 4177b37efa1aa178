/*
 * Loads template-rendered feed ads through the com.qq.e SDK and sends bid results to every loaded
 * view. load stores the request and context, asks for full-width, auto-height ads with muting
 * taken from loadAd.videoMuted, and passes the results to NativeExpressFeedListener. Views kept in
 * adViews all get the same win or loss notice and are destroyed together. bindAdView adds a
 * feedback listener to a view, and a media listener as well for video ads.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通模板渲染 Draw 广告
 */
class ExpressFeedAd(val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    /**
     * Bid notices and destroy loop over this list, so while it is empty they send nothing.
     */
    var adViews: MutableList<NativeExpressADView> = arrayListOf()
    private var nativeExpressAd: NativeExpressAD? = null
    var logTag = "loadDrawAd___GDT"

    override fun onBiddingFail(binddingData: BinddingData?) {

        val params: MutableMap<String, Any> = mutableMapOf()
        params["winPrice"] = getBidPrice(binddingData)
        // lossReason is 1 when lostBidding is set and 2 otherwise, which is 2 with the default
        // false.
        params["lossReason"] = if (lostBidding) 1 else 2

        // adnId is 2 for a GDT source with bindingType 1 and 1 for a GDT source with any other or
        // null bindingType. A source that is anything else or null gives 4. For example,
        // bindingType 0 on GDT gives 1.
        when (binddingData?.mAdLoad?.adSource?.code) {
            SdkEnum.TYPE_GDT.code -> {
                when (binddingData?.mAdLoad?.bindingType) {
                    1 -> {
                        params["adnId"] = 2
                    }
                    else -> {
                        params["adnId"] = 1
                    }
                }
            }
            else -> {
                params["adnId"] = 4
            }
        }

        adViews.forEach {
            it.sendLossNotification(params)
        }

    }

    override fun load(context: Context, loadAd: LoadAd) {

        this.loadAd = loadAd
        this.context = context
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        val autoPlaySetting = 1
        // Only videoMuted == 1 mutes. Null or any other value leaves sound on for both autoplay
        // and the detail page.
        val muteState = loadAd.videoMuted == 1
        val option = VideoOption.Builder().setAutoPlayPolicy(autoPlaySetting)
            .setAutoPlayMuted(muteState).setDetailPageMuted(muteState).build()
        nativeExpressAd = NativeExpressAD(
            context,
            adSize,
            loadAd.codeId,
            NativeExpressFeedListener(this, loadAd)
        )
        nativeExpressAd?.setVideoOption(option) // 设置广告的视频策略
        // A null loadCount falls back to requesting 1 ad.
        nativeExpressAd?.loadAD(loadAd.loadCount?.toInt() ?: 1)
    }

    override fun onBiddingWin(binddingData: BinddingData?, refuseData: BinddingData?) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["expectCostPrice"] = getBidPrice(binddingData)
        params["highestLossPrice"] = getBidPrice(refuseData)
        adViews.forEach {
            it.sendWinNotification(params)
        }
    }

    fun bindAdView(nativeAdView: NativeExpressADView) {
        //广告负反馈监听
        nativeAdView.setNegativeFeedbackListener(NegativeFeedbackForwarder(this))
        nativeAdView.boundData?.let { boundData ->
            // 2 为视频广告
            when (boundData.adPatternType) {
                // Other pattern types get only the negative-feedback listener.
                2 -> {
                    AdUtils.logWarning("${logTag}___设置视频播放监听", loadAd)
                    nativeAdView.setMediaListener(QqNativeExpressMediaCallback(this))
                }
            }
        }
    }

    override fun show() {

    }

    override fun destroy() {
        adViews.forEach {
            it.destroy() // 释放资源
        }
        // Clearing after destroy keeps later bid notices from reaching views that are already
        // destroyed.
        adViews.clear()
    }

    override fun isReady(): Boolean = true

    /**
     * onBiddingFail reads this to pick lossReason.
     */
    var lostBidding = false
    private lateinit var context: Context

    companion object {
        @JvmStatic
        fun getLogTag(ad: ExpressFeedAd) = ad.logTag
    }
}
