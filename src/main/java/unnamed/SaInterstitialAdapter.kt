/*
 * Loads and shows a YouT interstitial through the BaseAdLoader contract. loadAd creates an
 * SAAllianceAd from the context and asks it for an interstitial; the anonymous listener stores the
 * ad and its price and reports to loadCallback. Bidding results are sent to the same allianceAd in
 * CNY. show attaches an InterstitialAdInteractionAdapter and then shows on showActivity or,
 * failing that, activity. isReady depends only on interstitialAd having been stored, and destroy
 * releases and clears it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.seldenix.ssp.ad.api.SAAllianceAd
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener
import com.seldenix.ssp.ad.event.AdnTypeEnum
import com.seldenix.ssp.ad.event.CurrencyEnum
import com.seldenix.ssp.ad.event.LoseReasonEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * YouT interstitial adapter.
 */
class SaInterstitialAdapter(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var allianceAd: SAAllianceAd? = null
    private var interstitialAd: SAInterstitialAd? = null
    private val logPrefix = "loadInterstitial___YouT"

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val params = SAAllianceAdParams().apply {
            posId = loadAd.codeId
            // Only videoMuted == 1 mutes the video; any other value plays it with sound.
            mute = loadAd.videoMuted == 1
        }
        // A context that is not an Activity is passed to createSAAllianceAd as null.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(context as? Activity)
        allianceAd?.loadSAInterstitialAd(params, object : SAInterstitialAdLoadListener {
            override fun onError(code: Int, message: String?) {
                AdUtils.logWarning("${logPrefix}___onError___code=${code},message=${message}", loadAd)
                setAdError(AdError(code.toString(), message))
                loadCallback(Pair.create(false, this@SaInterstitialAdapter))
            }

            override fun onInterstitialAdLoad(ad: SAInterstitialAd?) {
                AdUtils.logWarning("${logPrefix}___onInterstitialAdLoad", loadAd)
                interstitialAd = ad
                setPrice(ad?.ecpm?.toInt() ?: 0)
                // A callback with a null ad is reported as a failure, with price 0 and no adError
                // set.
                loadCallback(Pair.create(ad != null, this@SaInterstitialAdapter))
            }
        }) ?: run {
            setAdError(AdError("-1", "no activity"))
            loadCallback(Pair.create(false, this))
        }
    }

    /**
     * A bid from a YouT source counts as YT_NON_BIDDING; every other source counts as OTHER.
     */
    private fun adnType(data: BinddingData) =
        if (data.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) AdnTypeEnum.YT_NON_BIDDING else AdnTypeEnum.OTHER

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // The win notice takes its price and adn type from dataOld; data is not read.
        allianceAd?.notifyBiddingWin(getBidPrice(dataOld), CurrencyEnum.CNY, adnType(dataOld), null)
    }

    override fun onBiddingFail(data: BinddingData) {
        // Every loss is reported with the reason PRICE_LOW.
        allianceAd?.notifyBiddingLose(getBidPrice(data), CurrencyEnum.CNY, adnType(data), LoseReasonEnum.PRICE_LOW, null)
    }

    override fun isReady(): Boolean = interstitialAd != null

    override fun show() {
        // The interaction listener is attached just before showing. If neither showActivity nor
        // activity is set, nothing is shown.
        interstitialAd?.setInterstitialAdInteractionListener(InterstitialAdInteractionAdapter(this))
        (showActivity ?: activity)?.let { allianceAd?.showInterstitialAd(it) }
    }

    override fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    companion object {
        @JvmStatic
        fun getLogPrefix(adapter: SaInterstitialAdapter) = adapter.logPrefix
    }
}
