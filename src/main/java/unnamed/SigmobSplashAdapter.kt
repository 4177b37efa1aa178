/*
 * Loads, shows and releases a splash ad through WindSplashAD, and reports auction results to it.
 * loadAd4 builds the request from the stored LoadAd and passes a SigmobSplashForwarder to receive
 * the load events. isReady and show then act on the loaded ad, and destroy releases it. The
 * bidding methods send win or loss details, with prices in CNY.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashAdRequest
import com.sigmob.windad.WindAdBiddingLossReason
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class SigmobSplashAdapter(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit): BaseAdLoader() {

    private var splashAd: WindSplashAD? = null

    private var tag = "loadSplash___Sigmob"

    private var context: Context? = null

    override fun load(context: Context, loadAd: LoadAd) = loadAd4(context, loadAd)

    fun loadAd4(context: Context, loadAd: LoadAd) {
        this.context = context
        this.setLoadAd(loadAd)
        // If loadAd is still null after setLoadAd, no request is built and no ad loads.
        this.loadAd?.let { ad ->
            val splashAdRequest = WindSplashAdRequest(ad.codeId, "", null)
            splashAdRequest.isDisableAutoHideAd = true
            splashAdRequest.fetchDelay = 5
            splashAd = WindSplashAD(splashAdRequest, SigmobSplashForwarder(this, loadAd))
            splashAd?.loadAd()
        }
    }

    override fun onBiddingFail(data: BinddingData?) {
        val lossMessage = HashMap<String, Any?>()
        lossMessage["AUCTION_PRICE"] = data.getBidPrice()
        lossMessage["CURRENCY"] = "CNY"
        lossMessage["LOSS_REASON"] = WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.code
        // Chooses ADN_ID from the ad source of the winning bid; a null data, a null source or an
        // unlisted source falls through to "10001". For example, a TYPE_GDT source sends "3".
        when (data?.mAdLoad?.adSource?.code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> {
                lossMessage["ADN_ID"] = "2"
            }
            SdkEnum.TYPE_GDT.code -> {
                lossMessage["ADN_ID"] = "3"
            }
            SdkEnum.TYPE_KS.code -> {
                lossMessage["ADN_ID"] = "4"
            }
            SdkEnum.TYPE_BD.code -> {
                lossMessage["ADN_ID"] = "5"
            }
            SdkEnum.TYPE_SigMob.code -> {
                lossMessage["ADN_ID"] = "1"
            }
            else -> {
                lossMessage["ADN_ID"] = "10001"
            }
        }
        // Nothing is sent if splashAd is null, as before a load or after destroy.
        splashAd?.sendLossNotificationWithInfo(lossMessage)
    }

    override fun onBiddingWin(data: BinddingData?, mHighestLossBinddingData: BinddingData?) {
        val winMessage = HashMap<String, Any>()
        winMessage["AUCTION_PRICE"] = data.getBidPrice()
        winMessage["HIGHEST_LOSS_PRICE"] = mHighestLossBinddingData.getBidPrice()
        winMessage["CURRENCY"] = "CNY"

        splashAd?.sendWinNotificationWithInfo(winMessage);
    }

    override fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${splashAd?.isReady}", loadAd)
        // Logs readiness first, then returns true only when an ad exists and reports isReady as
        // true.
        return if(splashAd?.isReady == true && splashAd != null) {
            true
        }else{
            false
        }
    }

    override fun show() {
        // show does nothing when getViewGroup returns null or no ad is loaded.
        getViewGroup()?.let {
            splashAd?.show(it)
        }
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = loadCallback

    companion object {
        @JvmStatic
        fun getSplashAd(adapter: SigmobSplashAdapter): WindSplashAD? = adapter.splashAd

        @JvmStatic
        fun getTag(adapter: SigmobSplashAdapter): String = adapter.tag
    }
}
