/*
 * Loads a full-screen splash through WMAdSplash and hands the load and show events to
 * WMSplashLoadListener together with this object. The ad kept by load() is what isReady(), show()
 * and the bidding notices act on, and show() also needs viewGroup to be set.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.talnobex.appsdkdex.ads.WMAdSplash
import com.talnobex.common.bean.WMAdSlot
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** WM (Talnobex) splash: WMSplashLoadListener reports the load and the events; show() shows it in viewGroup. */
class WMSplashAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    private val tag = "loadSplash___WM"
    private var splashAd: WMAdSplash? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // Only videoMuted equal to 1 mutes; any other value, including null, leaves the sound on.
        // The size is the screen's width and height in pixels.
        val slot = WMAdSlot.Builder().setSlotId(loadAd.codeId).setMuted(loadAd.videoMuted == 1)
            .setAdSize(context.getScreenWidthPx(), context.getDisplayMetrics2().heightPixels).builder()
        splashAd = WMAdSplash(context, slot, WMSplashLoadListener(this, loadAd)).apply { load() }
    }

    override fun onBiddingWin(data: BinddingData?, data1: BinddingData?) {
        // The win and loss notices pass no extra info, so the bid data is not used here.
        splashAd?.sendWinNotificationWithInfo(null)
    }

    override fun onBiddingFail(data: BinddingData?) {
        splashAd?.sendLossNotificationWithInfo(null)
    }

    override fun isReady(): Boolean {
        // Logs the SDK's ready flag on every call, and a missing ad counts as not ready.
        AdUtils.logWarning("${tag}___isReady=${splashAd?.isReady}", loadAd)
        return splashAd?.isReady == true
    }

    override fun show() {
        // Nothing is shown while viewGroup is null.
        viewGroup?.let { splashAd?.show(it) }
    }

    override fun destroy() {
        // Destroys the SDK ad and drops it, so isReady() is false afterwards.
        splashAd?.destroy()
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(ad: WMSplashAd) = ad.tag

        @JvmStatic
        fun getSplashAd(ad: WMSplashAd) = ad.splashAd
    }
}
