/*
 * Loads one interstitial through TapAdManager and reports the outcome once, through the
 * constructor's callback, as a pair of a success flag and this loader. load() stores the request
 * and builds an AdRequest from its code id and user id. The listener then either records an
 * AdError or keeps the ad, its price and an interaction listener. isReady(), show() and destroy()
 * all act on that kept ad, so before a successful load isReady() is false and show() does nothing.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapInterstitialAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * TapTap interstitial adapter.
 */
class TapInterstitialLoader(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var interstitialAd: TapInterstitialAd? = null
    private val logTag = "loadInterstitial___TapTap"

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // A null codeId becomes space id 0, and a codeId that is not a decimal number makes
        // toLong() throw NumberFormatException before any request is made.
        val request = AdRequest.Builder()
            .withSpaceId((loadAd.codeId ?: "0").toLong())
            .withUserId(loadAd.userId)
            .build()
        TapAdManager.get().createAdNative(context).loadInterstitialAd(request, object : TapAdNative.InterstitialAdListener {
            override fun onError(code: Int, message: String?) {
                AdUtils.logWarning("${logTag}___onError___code=$code,message=$message", loadAd)
                setAdError(AdError(code.toString(), message))
                loadCallback(Pair.create(false, this@TapInterstitialLoader))
            }

            override fun onInterstitialAdLoad(ad: TapInterstitialAd?) {
                interstitialAd = ad
                // A null ad gives price 0, and toInt() keeps only the low 32 bits of the Long
                // price.
                setPrice((ad?.price ?: 0L).toInt())
                AdUtils.logWarning("${logTag}___onInterstitialAdLoad${if (DebugConfig.getInterstitialEnabled()) "___cpm=${price}___" else ""}", loadAd)
                ad?.setInteractionListener(TapInteractionListener(this@TapInterstitialLoader, loadAd))
                // A null ad is reported as a failed load, and no AdError is set for it.
                loadCallback(Pair.create(ad != null, this@TapInterstitialLoader))
            }
        })
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {}

    override fun onBiddingFail(winData: BinddingData) {}

    /**
     * Ready only while a loaded ad is kept and the SDK still reports it valid, so this is false
     * after destroy().
     */
    override fun isReady(): Boolean = interstitialAd?.isValid == true

    /**
     * showActivity is preferred over activity, and if both are null nothing is shown.
     */
    override fun show() {
        (showActivity ?: activity)?.let { interstitialAd?.show(it) }
    }

    /**
     * Disposes the SDK ad and then drops the reference, so a later isReady() returns false.
     */
    override fun destroy() {
        interstitialAd?.dispose()
        interstitialAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(loader: TapInterstitialLoader) = loader.logTag
    }
}
