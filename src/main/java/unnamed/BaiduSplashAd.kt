/*
 * Builds the win and loss maps sent to the network's bidding API and holds its splash adapter.
 * Both maps take prices through getBidPrice, so a bindingType-3 winner with no eCPM reports its
 * target price; the loss map also marks whether the winner came from this same network. baiduPrice
 * turns an eCPM level string into a price: "120" gives 120, while null or non-numeric text gives
 * 0.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.baidu.mobads.sdk.api.SplashAd
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** The log tag of a Baidu splash adapter. */
fun getLoadTag(ad: BaiduSplashAd): String = ad.loadTag

/** Baidu's win notice: this ad's price. */
internal fun baiduWinInfo(winData: BinddingData?) = linkedMapOf<String, Any>("ecpm" to BaseAdLoader.getBidPrice(winData))

/** Baidu's loss notice: the winner's price, its network, and reason 203 (outbid). */
internal fun baiduLossInfo(winData: BinddingData?) = linkedMapOf<String, Any>(
    "ecpm" to BaseAdLoader.getBidPrice(winData),
    "adn" to if (winData?.mAdLoad?.adSource?.code == SdkEnum.TYPE_BD.code) 1 else 2,
    "reason" to "203",
)

/** The price of a Baidu ad: its eCPM level, 0 when it has none. */
internal fun baiduPrice(ecpmLevel: String?): Int = ecpmLevel?.toIntOrNull() ?: 0

/**
 * 百度开屏: the price is the ad's eCPM level.
 */
class BaiduSplashAd(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var splashAd: SplashAd? = null
    internal var loadTag = "loadSplash___BD"

    fun getSplashAd(): SplashAd? = splashAd

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The listener receives this adapter and the request, and answers mLoadCallBack from the
        // SDK's splash events.
        splashAd = SplashAd(context, loadAd.codeId, BaiduSplashListener(this, loadAd))
        splashAd?.load()
    }

    override fun show() {
        // show does nothing until a container has been set in viewGroup.
        val container = viewGroup ?: return
        splashAd?.show(container)
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        splashAd?.biddingSuccess(baiduWinInfo(winData), BiddingSuccessCallback3(this))
    }

    override fun onBiddingFail(winData: BinddingData?) {
        splashAd?.biddingFail(baiduLossInfo(winData), BiddingFailCallback(this))
    }

    /**
     * True as soon as load has created the ad, before the SDK reports a fill.
     */
    override fun isReady(): Boolean = splashAd != null

    override fun destroy() {
        splashAd = null
    }
}
