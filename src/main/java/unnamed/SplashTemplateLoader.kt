/*
 * Loads and shows a DM splash through the BaseAdLoader contract in two stages. onLoadSuccess keeps
 * the ad and its bid price and starts rendering, and only onRenderSuccess reports success to
 * loadCallback. A failed load or a failed render stores an AdError and reports failure. show
 * attaches a SplashAdEventListener and shows the ad in viewGroup. Bidding results go back to the
 * stored ad, and destroy releases it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.bririvan.sdk.common.code.DMAdBiddingCode
import com.bririvan.sdk.common.config.DMAdConfig
import com.bririvan.sdk.platform.DMAdSdk
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * DM splash adapter: the load is reported once the loaded splash has rendered; it shows in the
 * viewGroup.
 */
class SplashTemplateLoader(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var splashAd: DMTemplateAd? = null
    private val logTag = "loadSplash___DM"

    override fun load(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // The LoadAd's appId is sent as the request id.
        val config = DMAdConfig().setRequestId(loadAd.appId).setCodeId(loadAd.codeId)
        DMAdSdk.getInstance().loadSplashAdTemplate(context, config, object : DMSplashAdListener {
            override fun onLoadSuccess(ad: DMTemplateAd?) {
                splashAd = ad
                // bidPrice is a Long that is narrowed to Int for the price; a null ad gives 0.
                price = (ad?.bidPrice ?: 0L).toInt()
                AdUtils.logWarning("${logTag}___onLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                // A null ad is reported as failed at once. Otherwise the load result waits for the
                // render callbacks.
                if (ad != null) ad.startRender() else loadCallback(Pair.create(false, this@SplashTemplateLoader))
            }

            override fun onLoadFail(code: Int, message: String?) {
                AdUtils.logWarning("${logTag}___onLoadFail___code=$code,message=$message", loadAd)
                setAdError(AdError(code.toString(), message))
                loadCallback(Pair.create(false, this@SplashTemplateLoader))
            }

            override fun onRenderSuccess(ad: DMTemplateAd?) {
                AdUtils.logWarning("${logTag}___onRenderSuccess", loadAd)
                loadCallback(Pair.create(true, this@SplashTemplateLoader))
            }

            override fun onRenderFail(code: Int, message: String?) {
                AdUtils.logWarning("${logTag}___onRenderFail___code=$code,message=$message", loadAd)
                setAdError(AdError(code.toString(), message))
                loadCallback(Pair.create(false, this@SplashTemplateLoader))
            }
        })
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {
        // The win notice sends the price taken from the second argument, bidding.
        splashAd?.biddingSuccess(getBidPrice(bidding).toLong())
    }

    override fun onBiddingFail(winData: BinddingData) {
        // Every loss uses DMAdBiddingCode.UNKNOWN as the reason.
        splashAd?.biddingFailed(getBidPrice(winData).toLong(), DMAdBiddingCode.UNKNOWN)
    }

    override fun isReady(): Boolean = splashAd?.isReady == true

    override fun show() {
        // Without a viewGroup, show returns before the listener is set.
        val group = viewGroup ?: return
        splashAd?.setSplashAdListener(SplashAdEventListener(this, loadAd))
        splashAd?.showSplashAd(group)
    }

    override fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(loader: SplashTemplateLoader) = loader.logTag
    }
}
