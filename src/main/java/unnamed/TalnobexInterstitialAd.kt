/*
 * Loads and shows a full-screen WM interstitial and reports through the callback given at
 * construction. load stores context and loadAd, builds a WMAdInterstitial sized to the screen, and
 * starts loading; onLoad reports true, while onEmpty and onError report false. Show, click and
 * close events go to interstitialListener, bidding outcomes are forwarded as win or loss
 * notifications, and destroy releases the ad.
 */
package unnamed

import android.content.Context
import android.util.Pair

import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.talnobex.appsdkdex.ads.WMAdInterstitial
import com.talnobex.common.bean.WMAdSlot

class TalnobexInterstitialAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    /**
     * Null before load4 and after destroy; every member that uses it tolerates null.
     */
    private var interstitialAd: WMAdInterstitial? = null

    private var context: Context? = null

    val loadCallback = mLoadCallBack

    private var logTag: String = "loadInterstitial___WM"

    /**
     * load delegates to load4, so both entry points do the same work.
     */
    override fun load(context: Context, loadAd: LoadAd) = load4(context, loadAd)

    fun load4(context: Context, loadAd: LoadAd) {
        this.context = context
        this.loadAd = loadAd
        // The ad is muted when getVideoMuted() returns 1. The size is the full screen width and
        // height in pixels.
        interstitialAd = WMAdInterstitial(
            WMAdSlot.Builder().setSlotId(loadAd.getCodeId()).setMuted(this.loadAd?.getVideoMuted() == 1)
                .setAdSize(context.getScreenWidthPx(), context.getDisplayMetrics2().heightPixels).builder(), object : WMAdInterstitial.AdInterstitialListener {
                override fun onLoad() {
                    AdUtils.logWarning("${logTag}___onLoad___isReady=${interstitialAd?.isReady}", loadAd)
                    // Success is reported as soon as the ad loads; the render callbacks below only
                    // log, so a render failure afterwards does not change the reported result.
                    loadCallback.invoke(Pair.create(true, this@TalnobexInterstitialAd))
                }

                override fun onShow() {
                    AdUtils.logWarning("${logTag}___onShow", loadAd)
                    interstitialListener?.onShow()
                }

                override fun onClick() {
                    AdUtils.logWarning("${logTag}___onClick", loadAd)
                    interstitialListener?.onClick()
                }

                override fun onClose() {
                    AdUtils.logWarning("${logTag}___onClose", loadAd)
                    interstitialListener?.onAdClose()
                }

                override fun onRenderFail(errCode: Int, errMsg: String?) {
                    AdUtils.logWarning("${logTag}___onRenderFail___onRenderFail=${errCode},message=${errMsg}", loadAd)
                }

                override fun onRenderSuccess() {
                    AdUtils.logWarning("${logTag}___onRenderSuccess", loadAd)
                }

                override fun onRequest() {
                    AdUtils.logWarning("${logTag}___onRequest", loadAd)
                }

                // An empty fill notifies both the show listener, with the text for code 30004, and
                // the load callback with false; adError is not set here, unlike in onError.
                override fun onEmpty() {
                    AdUtils.logWarning("${logTag}___onEmpty", loadAd)
                    interstitialListener?.onShowFail("onFeedloadFail___${ErrorCodeEnum.get(30004)?.content}")
                    loadCallback.invoke(Pair.create(false, this@TalnobexInterstitialAd))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    AdUtils.logWarning("${logTag}___onError___onError=${errCode},errMsg=${errMsg}", loadAd)
                    adError = AdError(errCode.toString(), errMsg)
                    loadCallback.invoke(Pair.create(false, this@TalnobexInterstitialAd))
                }
            }
        )
        interstitialAd?.load()
    }

    /**
     * Both bidding notifications pass null and ignore the bidding data they receive.
     */
    override fun onBiddingFail(binddingData: BinddingData?) {
        interstitialAd?.sendLossNotificationWithInfo(null)
    }

    override fun onBiddingWin(binddingData: BinddingData?, otherData: BinddingData?) {
        interstitialAd?.sendWinNotificationWithInfo(null)
    }

    override fun destroy() {
        interstitialAd?.destroy()
        // Clearing the reference makes isReady return false afterwards and turns later show or
        // bidding calls into no-ops.
        interstitialAd = null
    }

    /**
     * True only when the ad exists and reports ready; the ready state is logged on every call.
     */
    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${interstitialAd?.isReady}", loadAd)
        return interstitialAd?.isReady == true && interstitialAd != null
    }

    /**
     * Uses activity rather than the context stored by load4.
     */
    override fun show() {
        interstitialAd?.show(activity)
    }
}
