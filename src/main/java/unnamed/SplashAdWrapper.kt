/*
 * Loads and shows a full-screen splash ad. load stores the context and LoadAd, builds a slot and
 * starts loading, with ValnoLixSplashAdapter receiving the SDK callbacks for this wrapper. show,
 * isReady and destroy act on the held ad, and bidding results are reported to biddingAd when one
 * is set.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.valnolix.ads.core.ValnoLixAdSlot
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData
import com.valnolix.ads.core.splash.ValnoLixSplashAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Wraps a ValnoLix splash ad. getCallback exposes mLoadCallBack, which takes a (success, loader)
 * pair.
 */
class SplashAdWrapper(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var splashAd: ValnoLixSplashAd? = null
    private var context: Context? = null
    fun getCallback(): (Pair<Boolean, BaseAdLoader>) -> Unit {
        return mLoadCallBack
    }

    var biddingAd: IValnoLixBiddingAdData? = null
    override fun show() {
        val group = viewGroup
        if (group != null) {
            group.removeAllViews()
            // Existing views are cleared first so the splash fills the group alone; with no
            // viewGroup nothing is shown.
            splashAd?.show(group)
        }
    }

    var adTag: String? = "loadSplash___JuT"

    override fun load(context: Context, loadAd: LoadAd) = loadSplashAd(context, loadAd)

    fun loadSplashAd(context: Context, loadAd: LoadAd) {
        this.context = context
        this.loadAd = loadAd
        // The slot uses the code id, the screen's pixel width and height, and the shake setting
        // from loadAd.
        val adSlot: ValnoLixAdSlot = ValnoLixAdSlot.Builder()
                //广告位id即代码位ID
                .setSlotId(loadAd.codeId) //请确保代码位id与申请时保持一致
                //开屏广告类型
                .setAdType(5)
                .setWidth(AdUtils.getScreenWidthPx(context))
                .setHeight(context.resources.displayMetrics.heightPixels)
                .setShakeAble(loadAd.enableShake)
                .build()
        splashAd = ValnoLixSplashAd(context, adSlot, ValnoLixSplashAdapter(this, loadAd))
        splashAd?.loadAd()
    }

    override fun onBiddingFail(bindingFail: BinddingData) {
        // A loss is reported with the price from getBidPrice and the price-filter reason.
        biddingAd?.notifyLoss(getBidPrice(bindingFail).toDouble(), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "")
    }

    override fun onBiddingWin(bindingWin: BinddingData, bindingFail: BinddingData) {
        biddingAd?.notifyWin(getBidPrice(bindingWin).toDouble())
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${adTag}___isReady=${splashAd?.isValid}", loadAd)
        // This reads false after destroy, since destroy sets splashAd to null.
        return splashAd?.isValid == true && splashAd != null
    }

    override fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }
}
