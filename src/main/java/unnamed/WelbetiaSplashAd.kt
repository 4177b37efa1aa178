/*
 * Loads a muted splash ad through HXSplashAd and serves it as a BaseAdLoader. load creates
 * splashAd with an HxSplashListener holding this loader and starts loading at once. Bidding
 * results, readiness, display and destroy all act on splashAd and do nothing while it is null.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.welbetia.sdk.api.splash.HXSplashAd
import com.welbetia.sdk.api.splash.HXSplashAdRequest
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class WelbetiaSplashAd constructor(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var splashAd: HXSplashAd? = null
    private var context: Context? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    var tag: String? = null

    init {
        this.callback = mLoadCallBack
        this.tag = "loadSplash___HX"
    }

    override fun load(
        context: Context,
        loadAd: LoadAd
    ) {
        this.context = context
        this.loadAd = loadAd
        val request: HXSplashAdRequest =
            HXSplashAdRequest.Builder().setSlotId(loadAd.getCodeId())
                .setMute(true)
                .build()

        splashAd = HXSplashAd(
            context,
            request,
            HxSplashListener(this, loadAd)
        )
        splashAd?.loadAd()
    }

    override fun onBiddingFail(data: BinddingData) {
        // The loss reports the first BinddingData's price.
        splashAd?.loss(getBidPrice(data))
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // The win reports the second BinddingData's price, not the first.
        splashAd?.win(getBidPrice(data1))
    }

    override fun destroy() {
        splashAd?.destroy()
        // After this, isReady returns false and bidding and show calls do nothing.
        splashAd = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${splashAd?.isReady}", loadAd)
        // False when splashAd is null or not yet ready.
        return splashAd?.isReady ?: false && splashAd != null
    }

    override fun show() {
        // The splash is shown only into the inherited viewGroup; when that is null, nothing
        // happens.
        viewGroup?.let {
            splashAd?.showAd(it)
        }
    }

    companion object {
        @JvmStatic
        fun getTag(loader: WelbetiaSplashAd) = loader.tag
    }
}
